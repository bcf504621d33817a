/*
 * Maps each string name to a fixed int ID, so other code can refer to text through a named
 * constant rather than a raw number. Only static final constants and a private constructor exist,
 * so the table holds no state and needs no setup or call order. Names are sorted by character code
 * and their values rise with them, from ag_sdk_cbg_root at 0x7f0e0027 to upsdk_updating at
 * 0x7f0e0219. Every value shares the 0x7f0e prefix, which no neighbouring table uses.
 */
package com.ixvotec.huawei;

/**
 * Each field is a compile-time constant, so a class that references one has the number copied in
 * when it compiles and keeps the old value until it is rebuilt. Because values only rise down the
 * class, no two are equal, and any of them can serve as a switch case label alongside the others.
 */
public final class R$string {
  /**
   * The table starts at 0x7f0e0027, not at the bottom of the range, and the next entry skips to
   * 0x7f0e0064, so a value cannot be worked out from a name's position in the class.
   */
  public static final int ag_sdk_cbg_root = 0x7f0e0027;
  public static final int anti_addiction_tip = 0x7f0e0064;
  public static final int app_name = 0x7f0e0065;
  public static final int back_to_game = 0x7f0e0069;
  /**
   * The 23 c_buoycircle_ entries run without a gap from 0x7f0e006c to 0x7f0e0082. A name that is a
   * prefix of a longer one sorts first, so c_buoycircle_abort gets 0x7f0e006c and
   * c_buoycircle_abort_message gets 0x7f0e006d.
   */
  public static final int c_buoycircle_abort = 0x7f0e006c;
  public static final int c_buoycircle_abort_message = 0x7f0e006d;
  public static final int c_buoycircle_appmarket_name = 0x7f0e006e;
  public static final int c_buoycircle_auto_hide_notice = 0x7f0e006f;
  public static final int c_buoycircle_cancel = 0x7f0e0070;
  public static final int c_buoycircle_check_failure = 0x7f0e0071;
  public static final int c_buoycircle_checking = 0x7f0e0072;
  public static final int c_buoycircle_confirm = 0x7f0e0073;
  public static final int c_buoycircle_download_failure = 0x7f0e0074;
  public static final int c_buoycircle_download_no_space = 0x7f0e0075;
  public static final int c_buoycircle_download_retry = 0x7f0e0076;
  public static final int c_buoycircle_downloading_loading = 0x7f0e0077;
  public static final int c_buoycircle_floatwindow_click_fail_toast = 0x7f0e0078;
  public static final int c_buoycircle_hide_guide_btn_cancel = 0x7f0e0079;
  public static final int c_buoycircle_hide_guide_btn_confirm = 0x7f0e007a;
  /**
   * c_buoycircle_hide_guide_content_nosensor at 0x7f0e007b and
   * c_buoycircle_hide_guide_content_sensor at 0x7f0e007c are separate constants; code that shows
   * one or the other must name the field it wants rather than add one to the other.
   */
  public static final int c_buoycircle_hide_guide_content_nosensor = 0x7f0e007b;
  public static final int c_buoycircle_hide_guide_content_sensor = 0x7f0e007c;
  public static final int c_buoycircle_hide_guide_noremind = 0x7f0e007d;
  public static final int c_buoycircle_hide_guide_title = 0x7f0e007e;
  public static final int c_buoycircle_install = 0x7f0e007f;
  public static final int c_buoycircle_no = 0x7f0e0080;
  public static final int c_buoycircle_retry = 0x7f0e0081;
  public static final int c_buoycircle_update_message_new = 0x7f0e0082;
  /**
   * The values thin out here: 0x7f0e008b, then 0x7f0e00b3 and 0x7f0e00b5 on the next two lines, so
   * neighbouring names are not neighbouring numbers.
   */
  public static final int child_pay_limit = 0x7f0e008b;
  public static final int enter_game = 0x7f0e00b3;
  public static final int exit_game = 0x7f0e00b5;
  public static final int game_protection_content_enter_game = 0x7f0e00bb;
  /**
   * guest_pay_limit, guest_play_time_curfew and guest_play_time_limit take 0x7f0e00cf to
   * 0x7f0e00d1 in a row; pay sorts before play because 'a' precedes 'l'.
   */
  public static final int guest_pay_limit = 0x7f0e00cf;
  public static final int guest_play_time_curfew = 0x7f0e00d0;
  public static final int guest_play_time_limit = 0x7f0e00d1;
  public static final int health_consumption_tips = 0x7f0e00d5;
  public static final int health_game_tips = 0x7f0e00d6;
  /**
   * The hiad_ block is the largest in the table: 156 consecutive values from 0x7f0e00d8 here to
   * 0x7f0e0173 at hiad_wifi_loaded_already_zh.
   */
  public static final int hiad_ad_experience_feedback = 0x7f0e00d8;
  public static final int hiad_ad_label = 0x7f0e00d9;
  public static final int hiad_ad_label_new = 0x7f0e00da;
  /**
   * hiad_appGallery at 0x7f0e00db sorts ahead of hiad_app_allow_continue_btn at 0x7f0e00dc because
   * uppercase 'G' has a lower character code than '_'; a case-insensitive sort would put them the
   * other way round.
   */
  public static final int hiad_appGallery = 0x7f0e00db;
  public static final int hiad_app_allow_continue_btn = 0x7f0e00dc;
  public static final int hiad_app_allow_continue_install = 0x7f0e00dd;
  public static final int hiad_app_allow_dont_remind_again = 0x7f0e00de;
  /**
   * Three names have plain and _t forms (install_pure, permi, pure_mode), and each _t form sits
   * one value above its plain form, as 0x7f0e00df and 0x7f0e00e0 here; they are distinct
   * constants.
   */
  public static final int hiad_app_allow_install_pure = 0x7f0e00df;
  public static final int hiad_app_allow_install_pure_t = 0x7f0e00e0;
  public static final int hiad_app_allow_permi = 0x7f0e00e1;
  public static final int hiad_app_allow_permi_t = 0x7f0e00e2;
  public static final int hiad_app_allow_pure_mode = 0x7f0e00e3;
  public static final int hiad_app_allow_pure_mode_t = 0x7f0e00e4;
  public static final int hiad_app_installed = 0x7f0e00e5;
  public static final int hiad_app_open_notification = 0x7f0e00e6;
  public static final int hiad_app_permission = 0x7f0e00e7;
  public static final int hiad_app_preorder = 0x7f0e00e8;
  public static final int hiad_app_preordered = 0x7f0e00e9;
  public static final int hiad_autoplay_mobile_network_tips = 0x7f0e00ea;
  public static final int hiad_back_skip_tv = 0x7f0e00eb;
  public static final int hiad_choices_ad_closed = 0x7f0e00ec;
  public static final int hiad_choices_ad_no_interest = 0x7f0e00ed;
  public static final int hiad_choices_hide = 0x7f0e00ee;
  public static final int hiad_choices_whythisad = 0x7f0e00ef;
  public static final int hiad_click_card_to_learn_more = 0x7f0e00f0;
  public static final int hiad_click_card_to_open = 0x7f0e00f1;
  public static final int hiad_click_material_open = 0x7f0e00f2;
  public static final int hiad_click_open = 0x7f0e00f3;
  public static final int hiad_click_open_to = 0x7f0e00f4;
  public static final int hiad_click_to_learn_more = 0x7f0e00f5;
  public static final int hiad_click_to_open_harmony_service = 0x7f0e00f6;
  public static final int hiad_click_to_open_quick_app = 0x7f0e00f7;
  public static final int hiad_click_to_open_wechat_mini_spec = 0x7f0e00f8;
  public static final int hiad_comment = 0x7f0e00f9;
  public static final int hiad_comments_card_collapse = 0x7f0e00fa;
  public static final int hiad_comments_card_like = 0x7f0e00fb;
  public static final int hiad_comments_card_unfold = 0x7f0e00fc;
  public static final int hiad_confirm_download_app = 0x7f0e00fd;
  public static final int hiad_confirm_restore_app = 0x7f0e00fe;
  /**
   * The low half rolls from 00ff here to 0100 on the next line with no gap; the carry into the
   * third hex digit is simply the next integer.
   */
  public static final int hiad_consume_data_to_play_video = 0x7f0e00ff;
  public static final int hiad_consume_data_to_play_video_no_data_size = 0x7f0e0100;
  public static final int hiad_continue_browsing = 0x7f0e0101;
  public static final int hiad_continue_download = 0x7f0e0102;
  public static final int hiad_continue_download_new = 0x7f0e0103;
  public static final int hiad_continue_play = 0x7f0e0104;
  public static final int hiad_continue_to_play = 0x7f0e0105;
  public static final int hiad_copy_link = 0x7f0e0106;
  public static final int hiad_data_size_prompt = 0x7f0e0107;
  public static final int hiad_default_app_name = 0x7f0e0108;
  public static final int hiad_default_skip_text = 0x7f0e0109;
  public static final int hiad_default_skip_text_time = 0x7f0e010a;
  public static final int hiad_detail = 0x7f0e010b;
  public static final int hiad_detail_download_now = 0x7f0e010c;
  /**
   * The hiad_dialog_ entries take 0x7f0e010d through 0x7f0e0119, thirteen in a row, from
   * hiad_dialog_accept to hiad_dialog_title_tip.
   */
  public static final int hiad_dialog_accept = 0x7f0e010d;
  public static final int hiad_dialog_allow = 0x7f0e010e;
  public static final int hiad_dialog_cancel = 0x7f0e010f;
  public static final int hiad_dialog_close = 0x7f0e0110;
  public static final int hiad_dialog_continue = 0x7f0e0111;
  public static final int hiad_dialog_dismiss = 0x7f0e0112;
  public static final int hiad_dialog_install_desc = 0x7f0e0113;
  public static final int hiad_dialog_install_source = 0x7f0e0114;
  public static final int hiad_dialog_ok = 0x7f0e0115;
  public static final int hiad_dialog_open = 0x7f0e0116;
  public static final int hiad_dialog_reject = 0x7f0e0117;
  public static final int hiad_dialog_title = 0x7f0e0118;
  public static final int hiad_dialog_title_tip = 0x7f0e0119;
  public static final int hiad_download_app_via_mobile_data = 0x7f0e011a;
  public static final int hiad_download_download = 0x7f0e011b;
  public static final int hiad_download_download_with_size = 0x7f0e011c;
  public static final int hiad_download_failed_toast_content = 0x7f0e011d;
  public static final int hiad_download_file_corrupted = 0x7f0e011e;
  public static final int hiad_download_file_not_exist = 0x7f0e011f;
  public static final int hiad_download_install = 0x7f0e0120;
  public static final int hiad_download_installing = 0x7f0e0121;
  public static final int hiad_download_no_space = 0x7f0e0122;
  public static final int hiad_download_open = 0x7f0e0123;
  public static final int hiad_download_resume = 0x7f0e0124;
  public static final int hiad_download_retry_toast_content = 0x7f0e0125;
  public static final int hiad_download_status_retry = 0x7f0e0126;
  /**
   * This name and its _zh form on the next line are separate constants, 0x7f0e0127 and 0x7f0e0128.
   * The same plain-and-_zh pairing recurs for hiad_non_wifi_download_prompt, hiad_prepare_download
   * and hiad_wifi_loaded_already, so code must name the form it wants.
   */
  public static final int hiad_download_use_mobile_network = 0x7f0e0127;
  public static final int hiad_download_use_mobile_network_zh = 0x7f0e0128;
  public static final int hiad_fast_app_spec = 0x7f0e0129;
  public static final int hiad_feedback_complaint = 0x7f0e012a;
  public static final int hiad_feedback_had_feedback = 0x7f0e012b;
  public static final int hiad_feedback_reduce_such_content = 0x7f0e012c;
  public static final int hiad_feedback_think_of_this_ad = 0x7f0e012d;
  public static final int hiad_focus_click = 0x7f0e012e;
  public static final int hiad_harmony_service_spec = 0x7f0e012f;
  public static final int hiad_install_completed = 0x7f0e0130;
  public static final int hiad_installed_description = 0x7f0e0131;
  public static final int hiad_installed_optimize_description = 0x7f0e0132;
  public static final int hiad_interception_landing_page = 0x7f0e0133;
  public static final int hiad_intro = 0x7f0e0134;
  public static final int hiad_jssdk_i18n = 0x7f0e0135;
  public static final int hiad_jump_desc = 0x7f0e0136;
  public static final int hiad_jump_to = 0x7f0e0137;
  public static final int hiad_landing_page_open_app = 0x7f0e0138;
  public static final int hiad_learn_more = 0x7f0e0139;
  public static final int hiad_link_already_copied = 0x7f0e013a;
  public static final int hiad_loading_tips = 0x7f0e013b;
  public static final int hiad_mobile_download_prompt = 0x7f0e013c;
  /**
   * hiad_net_error (0x7f0e013d) and hiad_network_error (0x7f0e013e) are two different constants;
   * since both are plain ints, passing one where the other was meant still compiles.
   */
  public static final int hiad_net_error = 0x7f0e013d;
  public static final int hiad_network_error = 0x7f0e013e;
  public static final int hiad_network_no_available = 0x7f0e013f;
  public static final int hiad_no_more_remind = 0x7f0e0140;
  public static final int hiad_non_wifi_download_prompt = 0x7f0e0141;
  public static final int hiad_non_wifi_download_prompt_zh = 0x7f0e0142;
  public static final int hiad_open_in_browser = 0x7f0e0143;
  public static final int hiad_open_to = 0x7f0e0144;
  public static final int hiad_page_load_failed = 0x7f0e0145;
  public static final int hiad_permission_dialog_title = 0x7f0e0146;
  public static final int hiad_permissions = 0x7f0e0147;
  public static final int hiad_preinstall_cancel_restore = 0x7f0e0148;
  public static final int hiad_preinstall_restore = 0x7f0e0149;
  public static final int hiad_preinstall_restore_and_open = 0x7f0e014a;
  public static final int hiad_preorder_download = 0x7f0e014b;
  public static final int hiad_prepare_download = 0x7f0e014c;
  /**
   * hiad_prepare_download_title at 0x7f0e014d lands between hiad_prepare_download and its _zh form
   * because 't' sorts before 'z', so a plain name and its _zh form are not always adjacent.
   */
  public static final int hiad_prepare_download_title = 0x7f0e014d;
  public static final int hiad_prepare_download_zh = 0x7f0e014e;
  public static final int hiad_privacy = 0x7f0e014f;
  public static final int hiad_refresh = 0x7f0e0150;
  public static final int hiad_release_time = 0x7f0e0151;
  public static final int hiad_reminder_app_over_size = 0x7f0e0152;
  public static final int hiad_reward_close_dialog_close = 0x7f0e0153;
  public static final int hiad_reward_close_dialog_continue = 0x7f0e0154;
  public static final int hiad_reward_close_dialog_message = 0x7f0e0155;
  /**
   * The nine hiad_share entries run from 0x7f0e0156 to 0x7f0e015e; hiad_share_wx at 0x7f0e015d
   * comes before hiad_share_wx_moments at 0x7f0e015e, the shorter prefix first.
   */
  public static final int hiad_share = 0x7f0e0156;
  public static final int hiad_share_app_not_install = 0x7f0e0157;
  public static final int hiad_share_more = 0x7f0e0158;
  public static final int hiad_share_qq = 0x7f0e0159;
  public static final int hiad_share_qzone = 0x7f0e015a;
  public static final int hiad_share_weibo = 0x7f0e015b;
  public static final int hiad_share_welink = 0x7f0e015c;
  public static final int hiad_share_wx = 0x7f0e015d;
  public static final int hiad_share_wx_moments = 0x7f0e015e;
  public static final int hiad_splash_pro_desc = 0x7f0e015f;
  /**
   * Each swipe direction has a _click form and a _click_splice form one value higher: left at
   * 0x7f0e0160 and 0x7f0e0161, right at 0x7f0e0162 and 0x7f0e0163.
   */
  public static final int hiad_swipe_left_click = 0x7f0e0160;
  public static final int hiad_swipe_left_click_splice = 0x7f0e0161;
  public static final int hiad_swipe_right_click = 0x7f0e0162;
  public static final int hiad_swipe_right_click_splice = 0x7f0e0163;
  public static final int hiad_swipe_screen = 0x7f0e0164;
  public static final int hiad_swipe_screen_click = 0x7f0e0165;
  /**
   * hiad_touch_jump_to at 0x7f0e0166 falls between the swipe_screen and twist_screen pairs because
   * 'o' in touch precedes 'w' in twist.
   */
  public static final int hiad_touch_jump_to = 0x7f0e0166;
  public static final int hiad_twist_screen = 0x7f0e0167;
  public static final int hiad_twist_screen_click = 0x7f0e0168;
  public static final int hiad_unsupported_function = 0x7f0e0169;
  public static final int hiad_version = 0x7f0e016a;
  public static final int hiad_video_cannot_play = 0x7f0e016b;
  public static final int hiad_video_play_consumed_traffic = 0x7f0e016c;
  public static final int hiad_video_play_internet_error = 0x7f0e016d;
  public static final int hiad_video_replay = 0x7f0e016e;
  public static final int hiad_wechat_mini = 0x7f0e016f;
  public static final int hiad_wechat_mini_spec = 0x7f0e0170;
  public static final int hiad_whether_download = 0x7f0e0171;
  public static final int hiad_wifi_loaded_already = 0x7f0e0172;
  public static final int hiad_wifi_loaded_already_zh = 0x7f0e0173;
  /**
   * hms_abort takes 0x7f0e0174, the value right after the last hiad_ entry. The 35 hms_ entries
   * run to 0x7f0e0196, and hwid_huawei_login_button_text follows at 0x7f0e0197, ending one
   * unbroken run that began at 0x7f0e00d8.
   */
  public static final int hms_abort = 0x7f0e0174;
  public static final int hms_abort_message = 0x7f0e0175;
  public static final int hms_bindfaildlg_message = 0x7f0e0176;
  public static final int hms_bindfaildlg_title = 0x7f0e0177;
  public static final int hms_cancel = 0x7f0e0178;
  public static final int hms_cancel_after_cancel = 0x7f0e0179;
  public static final int hms_cancel_install_message = 0x7f0e017a;
  public static final int hms_check_failure = 0x7f0e017b;
  public static final int hms_check_no_update = 0x7f0e017c;
  public static final int hms_checking = 0x7f0e017d;
  public static final int hms_confirm = 0x7f0e017e;
  public static final int hms_download_failure = 0x7f0e017f;
  public static final int hms_download_no_space = 0x7f0e0180;
  public static final int hms_download_retry = 0x7f0e0181;
  /**
   * hms_downloading at 0x7f0e0182 comes after hms_download_retry at 0x7f0e0181 because '_' has a
   * lower character code than 'i'.
   */
  public static final int hms_downloading = 0x7f0e0182;
  public static final int hms_downloading_loading = 0x7f0e0183;
  public static final int hms_downloading_new = 0x7f0e0184;
  public static final int hms_game_achievement_finish_notice = 0x7f0e0185;
  public static final int hms_game_check_update_failed_content = 0x7f0e0186;
  public static final int hms_game_check_update_success_content = 0x7f0e0187;
  public static final int hms_game_login_notice = 0x7f0e0188;
  public static final int hms_gamebox_name = 0x7f0e0189;
  public static final int hms_install = 0x7f0e018a;
  public static final int hms_install_after_cancel = 0x7f0e018b;
  public static final int hms_install_message = 0x7f0e018c;
  public static final int hms_is_spoof = 0x7f0e018d;
  public static final int hms_push_channel = 0x7f0e018e;
  public static final int hms_retry = 0x7f0e018f;
  public static final int hms_spoof_hints = 0x7f0e0190;
  public static final int hms_update = 0x7f0e0191;
  public static final int hms_update_continue = 0x7f0e0192;
  public static final int hms_update_message = 0x7f0e0193;
  public static final int hms_update_message_new = 0x7f0e0194;
  public static final int hms_update_nettype = 0x7f0e0195;
  public static final int hms_update_title = 0x7f0e0196;
  public static final int hwid_huawei_login_button_text = 0x7f0e0197;
  /**
   * After 0x7f0e0197 the values jump to 0x7f0e01c0 here; only_for_specific_user follows at
   * 0x7f0e01c1 since 'k' precedes 'n'.
   */
  public static final int ok = 0x7f0e01c0;
  public static final int only_for_specific_user = 0x7f0e01c1;
  /**
   * The nine real_name_ values skip 0x7f0e01cd between real_name_btn and real_name_identify, so
   * IDs are not guaranteed to be consecutive even inside one group.
   */
  public static final int real_name_about = 0x7f0e01ca;
  public static final int real_name_about_detail = 0x7f0e01cb;
  public static final int real_name_btn = 0x7f0e01cc;
  public static final int real_name_identify = 0x7f0e01ce;
  public static final int real_name_name = 0x7f0e01cf;
  public static final int real_name_note = 0x7f0e01d0;
  public static final int real_name_phone_num = 0x7f0e01d1;
  public static final int real_name_submit = 0x7f0e01d2;
  public static final int real_name_title = 0x7f0e01d3;
  /**
   * The similarly named status_bar_notification_info_maxnum in the integer table has the unrelated
   * value 0x7f0a0004; matching names in different tables do not imply related numbers.
   */
  public static final int status_bar_notification_info_overflow = 0x7f0e01eb;
  public static final int switch_account = 0x7f0e01ed;
  /**
   * The four underage_ entries take 0x7f0e01f7 through 0x7f0e01fa in order: month before once,
   * then play_time_curfew before play_time_limit.
   */
  public static final int underage_month_pay_limit = 0x7f0e01f7;
  public static final int underage_once_pay_limit = 0x7f0e01f8;
  public static final int underage_play_time_curfew = 0x7f0e01f9;
  public static final int underage_play_time_limit = 0x7f0e01fa;
  /**
   * The 26 upsdk_ entries close the table, 0x7f0e0200 through 0x7f0e0219 without a gap;
   * upsdk_app_dl_installing precedes upsdk_app_download_info_new because 'l' sorts before 'o'.
   */
  public static final int upsdk_app_dl_installing = 0x7f0e0200;
  public static final int upsdk_app_download_info_new = 0x7f0e0201;
  public static final int upsdk_app_download_installing = 0x7f0e0202;
  public static final int upsdk_app_size = 0x7f0e0203;
  public static final int upsdk_app_version = 0x7f0e0204;
  public static final int upsdk_appstore_install = 0x7f0e0205;
  public static final int upsdk_cancel = 0x7f0e0206;
  public static final int upsdk_checking_update_prompt = 0x7f0e0207;
  public static final int upsdk_choice_update = 0x7f0e0208;
  public static final int upsdk_connect_server_fail_prompt_toast = 0x7f0e0209;
  public static final int upsdk_detail = 0x7f0e020a;
  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f0e020b;
  public static final int upsdk_install = 0x7f0e020c;
  public static final int upsdk_mobile_dld_warn = 0x7f0e020d;
  public static final int upsdk_no_available_network_prompt_toast = 0x7f0e020e;
  public static final int upsdk_ota_app_name = 0x7f0e020f;
  public static final int upsdk_ota_cancel = 0x7f0e0210;
  public static final int upsdk_ota_force_cancel_new = 0x7f0e0211;
  public static final int upsdk_ota_notify_updatebtn = 0x7f0e0212;
  public static final int upsdk_ota_title = 0x7f0e0213;
  public static final int upsdk_storage_utils = 0x7f0e0214;
  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f0e0215;
  public static final int upsdk_third_app_dl_install_failed = 0x7f0e0216;
  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f0e0217;
  public static final int upsdk_update_check_no_new_version = 0x7f0e0218;
  public static final int upsdk_updating = 0x7f0e0219;

  /**
   * Private and empty, so no other class can create an instance and the compiler adds no public
   * default constructor; every member is static, so none is needed.
   */
  private R$string() {}
}
