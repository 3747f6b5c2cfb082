/*
 * Holds named int constants for card-view styles; CardView, set in the static block, is read at
 * run time, not inlined.
 */
package app.resources;

public abstract class CardViewStyles {
	public static final int Base_CardView = 2132017170;
	public static final int CardView;
	public static final int CardView_Dark = 2132017444;
	public static final int CardView_Light = 2132017445;

	static {
		CardView = 2132017443;
	}
}
