/*
 * Maps each animation name to a fixed int identifier and has no behaviour of its own: the class
 * holds only static final int constants and cannot be instantiated. Every value shares the high
 * half 0x7f01, and the low half counts up by one per line from 0x0000, so the 55 names take 0x0000
 * through 0x0036 with no gaps or repeats. Each field is a compile-time constant, so Java copies
 * its value into any class that reads it; changing a number here without recompiling those readers
 * leaves them with the old value.
 */
package com.tordafen.miao;

public final class R$anim {
  /**
   * First entry, low half 0x0000. The entry at position k in the list has the value 0x7f010000 +
   * k, so the sixth entry, abc_shrink_fade_out_from_bottom, is 0x7f010005.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  public static final int bottom_in = 0x7f01000c;
  public static final int bottom_out = 0x7f01000d;
  public static final int bottom_slient = 0x7f01000e;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000f;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010010;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010011;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010012;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010013;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010014;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010015;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010016;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010017;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010018;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010019;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001a;
  public static final int design_bottom_sheet_slide_in = 0x7f01001b;
  public static final int design_bottom_sheet_slide_out = 0x7f01001c;
  public static final int design_snackbar_in = 0x7f01001d;
  public static final int design_snackbar_out = 0x7f01001e;
  public static final int fragment_fast_out_extra_slow_in = 0x7f01001f;
  public static final int image_scale_show = 0x7f010020;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010021;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010022;
  public static final int mtrl_card_lowers_interpolator = 0x7f010023;
  /**
   * The four nav_default_* names also appear in R$animator with values in the 0x7f02 block, so the
   * same name gives a different number depending on which class it is read from.
   */
  public static final int nav_default_enter_anim = 0x7f010024;
  public static final int nav_default_exit_anim = 0x7f010025;
  public static final int nav_default_pop_enter_anim = 0x7f010026;
  public static final int nav_default_pop_exit_anim = 0x7f010027;
  public static final int pickerview_dialog_scale_in = 0x7f010028;
  public static final int pickerview_dialog_scale_out = 0x7f010029;
  public static final int pickerview_slide_in_bottom = 0x7f01002a;
  public static final int pickerview_slide_out_bottom = 0x7f01002b;
  public static final int pop_in = 0x7f01002c;
  public static final int pop_out = 0x7f01002d;
  public static final int popup_hide = 0x7f01002e;
  public static final int popup_show = 0x7f01002f;
  public static final int scale_with_alpha = 0x7f010030;
  public static final int side_in = 0x7f010031;
  public static final int side_out = 0x7f010032;
  public static final int slide_in = 0x7f010033;
  public static final int slide_out = 0x7f010034;
  public static final int ucrop_loader_circle_path = 0x7f010035;
  public static final int ucrop_loader_circle_scale = 0x7f010036;

  /**
   * The private constructor stops other classes from creating instances, so all use goes through
   * the static fields.
   */
  private R$anim() {}
}
