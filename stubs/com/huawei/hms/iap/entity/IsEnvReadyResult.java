// Stand-in for Huawei's IAP IsEnvReadyResult (not served by any registry): an empty value class.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
