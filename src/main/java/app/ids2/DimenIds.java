/*
 * Maps compat button, notification, fast-scroll and item-touch-helper dimension names to fixed
 * integer resource ids. Inline-initialized fields are compile-time constants, so code that reads
 * them holds a copied value and must be recompiled to see a change. The three fast-scroll fields
 * are assigned in the static block instead.
 */
package app.ids2;

public abstract class DimenIds {
  public static final int compat_button_inset_horizontal_material = 2131165276;
  public static final int compat_button_inset_vertical_material = 2131165277;
  public static final int compat_button_padding_horizontal_material = 2131165278;
  public static final int compat_button_padding_vertical_material = 2131165279;
  public static final int compat_control_corner_material = 2131165280;
  public static final int compat_notification_large_icon_max_height = 2131165281;
  public static final int compat_notification_large_icon_max_width = 2131165282;
  /**
   * Blank finals like this one and the next two get their values only when the class initializes,
   * so they are read at run time and cannot be switch case labels.
   */
  public static final int fastscroll_default_thickness;
  public static final int fastscroll_margin;
  public static final int fastscroll_minimum_range;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165347;
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165348;
  public static final int item_touch_helper_swipe_escape_velocity = 2131165349;
  public static final int notification_action_icon_size = 2131165973;
  public static final int notification_action_text_size = 2131165974;
  public static final int notification_big_circle_margin = 2131165975;
  public static final int notification_content_margin_start = 2131165976;
  public static final int notification_large_icon_height = 2131165977;
  public static final int notification_large_icon_width = 2131165978;
  public static final int notification_main_column_padding_top = 2131165979;
  public static final int notification_media_narrow_margin = 2131165980;
  public static final int notification_right_icon_size = 2131165981;
  public static final int notification_right_side_padding_top = 2131165982;
  public static final int notification_small_icon_background_padding = 2131165983;
  public static final int notification_small_icon_size_as_large = 2131165984;
  public static final int notification_subtext_size = 2131165985;
  public static final int notification_top_pad = 2131165986;
  public static final int notification_top_pad_large_text = 2131165987;

  static {
    // Each blank final must be assigned exactly once here; leaving one out or assigning one twice
    // is a compile error.
    fastscroll_default_thickness = 2131165337;
    fastscroll_margin = 2131165338;
    fastscroll_minimum_range = 2131165339;
  }
}
