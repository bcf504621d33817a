// Stand-in for Huawei's IAP OwnedPurchasesReq (not served by any registry): the price type to list.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setContinuationToken(String continuationToken) {
        // Ignored: the stand-in store returns all owned purchases in one page.
    }
}
