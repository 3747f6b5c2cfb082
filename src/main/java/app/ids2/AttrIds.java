/*
 * Maps attribute names used by font, fast-scroll and RecyclerView settings to fixed integer
 * resource ids. Every field is a static final int. All but recyclerViewStyle are initialized
 * inline, which makes them compile-time constants that Java copies into the code that uses them.
 */
package app.ids2;

public abstract class AttrIds {
  public static final int alpha = 2130968623;
  public static final int fastScrollEnabled = 2130969098;
  public static final int fastScrollHorizontalThumbDrawable = 2130969099;
  public static final int fastScrollHorizontalTrackDrawable = 2130969100;
  public static final int fastScrollVerticalThumbDrawable = 2130969101;
  public static final int fastScrollVerticalTrackDrawable = 2130969102;
  public static final int font = 2130969138;
  public static final int fontProviderAuthority = 2130969140;
  public static final int fontProviderCerts = 2130969141;
  public static final int fontProviderFetchStrategy = 2130969142;
  public static final int fontProviderFetchTimeout = 2130969143;
  public static final int fontProviderPackage = 2130969144;
  public static final int fontProviderQuery = 2130969145;
  public static final int fontStyle = 2130969147;
  public static final int fontVariationSettings = 2130969148;
  public static final int fontWeight = 2130969149;
  public static final int layoutManager = 2130969286;
  /**
   * Because it is assigned in the static block, this is not a compile-time constant: readers load
   * it when the class initializes, and it cannot serve as a switch case label.
   */
  public static final int recyclerViewStyle;
  public static final int reverseLayout = 2130969615;
  public static final int spanCount = 2130969675;
  public static final int stackFromEnd = 2130969686;
  public static final int ttcIndex = 2130969913;

  static {
    recyclerViewStyle = 2130969609;
  }
}
