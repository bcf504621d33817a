// Stand-in for Huawei's Reward (not served by any registry): an empty reward value.
package com.huawei.hms.ads.reward;

public class Reward {
}
