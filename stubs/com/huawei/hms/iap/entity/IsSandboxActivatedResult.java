// Stand-in for Huawei's IAP IsSandboxActivatedResult (not served by any registry): an empty value class.
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedResult {
}
