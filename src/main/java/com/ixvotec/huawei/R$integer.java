/*
 * Holds two fixed int constants in a class nothing outside can instantiate.
 */
package com.ixvotec.huawei;

public final class R$integer {
  public static final int cancel_button_image_alpha = 0x7f0a0002;
  public static final int status_bar_notification_info_maxnum = 0x7f0a0004;

  private R$integer() {}
}
