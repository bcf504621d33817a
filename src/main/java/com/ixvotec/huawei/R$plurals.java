/*
 * Three int constants, consecutive from 0x7f0d0000, in a non-instantiable class.
 */
package com.ixvotec.huawei;

public final class R$plurals {
  public static final int hiad_dismiss_dilaog = 0x7f0d0000;
  public static final int hiad_no_prompt_in_days = 0x7f0d0001;
  public static final int hiad_reward_countdown = 0x7f0d0002;

  private R$plurals() {}
}
