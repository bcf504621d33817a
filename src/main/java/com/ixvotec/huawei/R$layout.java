/*
 * Maps each layout name to a fixed int ID, so other code can name a layout by constant instead of
 * a raw number. Only static constants and a private constructor exist, so the table keeps no state
 * and needs no setup or call order. Names run in character-code order and their values rise with
 * them, from activity_endisable_service at 0x7f0c001c to upsdk_ota_update_view at 0x7f0c00a9.
 * Every value starts with 0x7f0c, a prefix none of the neighbouring integer, plurals, string or
 * style tables uses.
 */
package com.ixvotec.huawei;

/**
 * Each field is a constant expression, so a class that references one gets the number copied in
 * when it compiles; after a value changes here, that class keeps the old number until it is
 * recompiled.
 */
public final class R$layout {
  /**
   * Values are not contiguous: the next entry jumps from 0x7f0c001c to 0x7f0c0023, and
   * custom_dialog later jumps from 0x7f0c002a to 0x7f0c003d, so never derive an ID by adding an
   * offset to a neighbour.
   */
  public static final int activity_endisable_service = 0x7f0c001c;
  public static final int anti_addiction_dialog_limit_tip = 0x7f0c0023;
  public static final int bottom_share_layout = 0x7f0c0026;
  public static final int c_buoycircle_download_progress = 0x7f0c0027;
  public static final int c_buoycircle_hide_guide_dialog = 0x7f0c0028;
  public static final int c_buoycircle_hide_notice = 0x7f0c0029;
  public static final int c_buoycircle_window_small = 0x7f0c002a;
  public static final int custom_dialog = 0x7f0c003d;
  /**
   * From here to hwpush_layout8 the values run unbroken from 0x7f0c0049 to 0x7f0c0081, 57 in a
   * row. A name that is a prefix of another gets the smaller ID, as hiad_ad_label_source at
   * 0x7f0c004c before hiad_ad_label_source_with_click at 0x7f0c004d.
   */
  public static final int hiad_activity_compliance = 0x7f0c0049;
  public static final int hiad_activity_feedback = 0x7f0c004a;
  public static final int hiad_activity_share = 0x7f0c004b;
  public static final int hiad_ad_label_source = 0x7f0c004c;
  public static final int hiad_ad_label_source_with_click = 0x7f0c004d;
  public static final int hiad_advertiser_info_dialog = 0x7f0c004e;
  public static final int hiad_ar_view = 0x7f0c004f;
  public static final int hiad_choices_feedback = 0x7f0c0050;
  public static final int hiad_choices_item = 0x7f0c0051;
  public static final int hiad_choices_whythisad = 0x7f0c0052;
  public static final int hiad_choices_whythisad_root = 0x7f0c0053;
  public static final int hiad_choices_wrapper = 0x7f0c0054;
  public static final int hiad_compliance_choice_view = 0x7f0c0055;
  public static final int hiad_domestic_dsa_view = 0x7f0c0056;
  public static final int hiad_feedback_unlike_label_item = 0x7f0c0057;
  public static final int hiad_feedback_view = 0x7f0c0058;
  public static final int hiad_feedback_viewstub = 0x7f0c0059;
  public static final int hiad_layout_splash_pro = 0x7f0c005a;
  public static final int hiad_layout_splash_swipe = 0x7f0c005b;
  public static final int hiad_layout_splash_swipe_click = 0x7f0c005c;
  public static final int hiad_layout_splash_twist = 0x7f0c005d;
  public static final int hiad_layout_splash_twist_click = 0x7f0c005e;
  public static final int hiad_loading_dialog_content = 0x7f0c005f;
  public static final int hiad_native_pure_video_view = 0x7f0c0060;
  public static final int hiad_native_video_control_panel = 0x7f0c0061;
  public static final int hiad_native_video_view = 0x7f0c0062;
  public static final int hiad_open_app_dialog = 0x7f0c0063;
  public static final int hiad_permission_dialog_child_item = 0x7f0c0064;
  public static final int hiad_permission_dialog_cotent = 0x7f0c0065;
  public static final int hiad_permission_dialog_parent_item = 0x7f0c0066;
  public static final int hiad_placement_pure_video_view = 0x7f0c0067;
  public static final int hiad_splash_ad_source = 0x7f0c0068;
  public static final int hiad_splash_ad_source_with_click = 0x7f0c0069;
  public static final int hiad_splash_linked_video_view = 0x7f0c006a;
  public static final int hiad_surfaceview_video = 0x7f0c006b;
  public static final int hiad_transparency_dialog = 0x7f0c006c;
  public static final int hiad_transparency_dialog_splash = 0x7f0c006d;
  public static final int hiad_view_adchoice_root = 0x7f0c006e;
  public static final int hiad_view_banner_ad = 0x7f0c006f;
  public static final int hiad_view_image_ad = 0x7f0c0070;
  public static final int hiad_view_skip_button = 0x7f0c0071;
  public static final int hiad_view_splash_ad = 0x7f0c0072;
  public static final int hiad_view_stub_logo = 0x7f0c0073;
  public static final int hiad_view_tv_splash_ad = 0x7f0c0074;
  public static final int hiad_view_tv_splash_ad_elderly = 0x7f0c0075;
  public static final int hiad_view_video = 0x7f0c0076;
  public static final int hiad_window_image_layout = 0x7f0c0077;
  public static final int hiad_wls_view = 0x7f0c0078;
  public static final int hms_download_progress = 0x7f0c0079;
  public static final int hms_game_achievement_finish = 0x7f0c007a;
  public static final int hms_game_top_async_login = 0x7f0c007b;
  public static final int hwpush_buttons_layout = 0x7f0c007c;
  public static final int hwpush_icons_layout = 0x7f0c007d;
  /**
   * The digits in these names are not positions: hwpush_layout2 is 0x7f0c007e and hwpush_layout8
   * is 0x7f0c0081, four consecutive values even though the names skip from 2 to 4 to 7.
   */
  public static final int hwpush_layout2 = 0x7f0c007e;
  public static final int hwpush_layout4 = 0x7f0c007f;
  public static final int hwpush_layout7 = 0x7f0c0080;
  public static final int hwpush_layout8 = 0x7f0c0081;
  /**
   * The notification_ entries fill 0x7f0c008e through 0x7f0c009c, 15 consecutive values, and the
   * next value jumps to 0x7f0c00a8.
   */
  public static final int notification_action = 0x7f0c008e;
  public static final int notification_action_tombstone = 0x7f0c008f;
  public static final int notification_media_action = 0x7f0c0090;
  public static final int notification_media_cancel_action = 0x7f0c0091;
  public static final int notification_template_big_media = 0x7f0c0092;
  public static final int notification_template_big_media_custom = 0x7f0c0093;
  public static final int notification_template_big_media_narrow = 0x7f0c0094;
  public static final int notification_template_big_media_narrow_custom = 0x7f0c0095;
  public static final int notification_template_custom_big = 0x7f0c0096;
  public static final int notification_template_icon_group = 0x7f0c0097;
  public static final int notification_template_lines_media = 0x7f0c0098;
  public static final int notification_template_media = 0x7f0c0099;
  public static final int notification_template_media_custom = 0x7f0c009a;
  public static final int notification_template_part_chronometer = 0x7f0c009b;
  public static final int notification_template_part_time = 0x7f0c009c;
  public static final int upsdk_app_dl_progress_dialog = 0x7f0c00a8;
  public static final int upsdk_ota_update_view = 0x7f0c00a9;

  /**
   * Private and empty, so no other class can create an instance and the compiler adds no public
   * default constructor; no instance is needed because every member is static.
   */
  private R$layout() {}
}
