/*
 * Maps style names to fixed int IDs held as static constants in a final class with a private
 * constructor, so it keeps no state and needs no call order. Values rise with the character-code
 * order of the names, from AlertDialogLight at 0x7f0f0002 to upsdkDlDialog at 0x7f0f0185, and all
 * share the 0x7f0f prefix.
 */
package com.ixvotec.huawei;

public final class R$style {
  public static final int AlertDialogLight = 0x7f0f0002;
  public static final int AlertDialogLight_Title = 0x7f0f0003;
  public static final int AlertDialogLight_buttonBar = 0x7f0f0004;
  /**
   * The value jumps from 0x7f0f0004 to 0x7f0f00a5 here, and later groups leap again, so an ID
   * cannot be inferred from its neighbours.
   */
  public static final int Base_Translucent = 0x7f0f00a5;
  public static final int HIAD_App_Allow_Install_msg_text = 0x7f0f00ac;
  public static final int HIAD_App_Allow_Install_title_text = 0x7f0f00ad;
  public static final int HIAD_Permissions_child_text = 0x7f0f00ae;
  public static final int HIAD_Permissions_parent_text = 0x7f0f00af;
  public static final int HIAD_Permissions_title_text = 0x7f0f00b0;
  public static final int HIAD_Video_Buffer_ProgressBar = 0x7f0f00b1;
  public static final int HIAD_ad_source_text = 0x7f0f00b2;
  public static final int HIAD_share_dialog = 0x7f0f00b3;
  /**
   * HIAD_share_dialog (0x7f0f00b3) comes before this entry (0x7f0f00b4) because uppercase 'I'
   * precedes lowercase 'i'. By the same rule, upsdkDlDialog comes last, since lowercase 'u'
   * follows every uppercase first letter.
   */
  public static final int HiAdBaseThemeNoActionBar = 0x7f0f00b4;
  public static final int HiAdThemeNoActionBar = 0x7f0f00b5;
  public static final int TextAppearance_Compat_Notification = 0x7f0f0103;
  public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0104;
  public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f0105;
  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0106;
  public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f0107;
  public static final int TextAppearance_Compat_Notification_Media = 0x7f0f0108;
  public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0109;
  public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f010a;
  public static final int TextAppearance_Compat_Notification_Title = 0x7f0f010b;
  public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f010c;
  public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0179;
  public static final int Widget_Compat_NotificationActionText = 0x7f0f017a;
  public static final int Widget_Support_CoordinatorLayout = 0x7f0f017b;
  public static final int upsdkDlDialog = 0x7f0f0185;

  private R$style() {}
}
