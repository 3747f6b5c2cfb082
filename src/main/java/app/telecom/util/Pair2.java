/*
 * Holds two strings fixed at construction; Serializable lets it be written with Java
 * serialization.
 */
package app.telecom.util;

import java.io.Serializable;

public final class Pair2 implements Serializable {

	public final String first;
	public final String second;

	public Pair2(final String a, final String b) {
		this.first = a;
		this.second = b;
	}

}
