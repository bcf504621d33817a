// Stand-in for Huawei's IAP IsSandboxActivatedReq (not served by any registry): an empty value class.
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedReq {
}
