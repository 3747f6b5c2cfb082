/*
 * Supplies the calling thread's ThreadLocalRandom, so each thread uses its own generator.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import checks.Checks;
import randombase.RandomProvider;

public final class ThreadLocalRandomProvider extends RandomProvider {

	@Override
	public final Random getRandom() {

		final ThreadLocalRandom random = ThreadLocalRandom.current();
		Checks.requireValue(random, "current(...)");
		return random;

	}

}
