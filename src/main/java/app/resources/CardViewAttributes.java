/*
 * Holds named int constants for card-view attributes, for lookup by name.
 */
package app.resources;

public abstract class CardViewAttributes {
	public static final int cardBackgroundColor = 2130968760;
	public static final int cardCornerRadius = 2130968761;
	public static final int cardElevation = 2130968762;
	public static final int cardMaxElevation = 2130968765;
	public static final int cardPreventCornerOverlap = 2130968766;
	public static final int cardUseCompatPadding = 2130968770;
	/**
	 * Assigned in the static block, not inline, so it is not a compile-time constant: other
	 * classes read it at run time instead of having the value copied in.
	 */
	public static final int cardViewStyle;
	public static final int contentPadding = 2130968943;
	public static final int contentPaddingBottom = 2130968944;
	public static final int contentPaddingLeft = 2130968946;
	public static final int contentPaddingRight = 2130968947;
	public static final int contentPaddingTop = 2130968949;

	static {
		cardViewStyle = 2130968771;
	}
}
