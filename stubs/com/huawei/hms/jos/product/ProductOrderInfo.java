// Stand-in for Huawei's JOS ProductOrderInfo (not served by any registry): an order's product and trade ids.
package com.huawei.hms.jos.product;

public class ProductOrderInfo {
    private final String productNo;
    private final String tradeId;

    public ProductOrderInfo(String productNo, String tradeId) {
        this.productNo = productNo;
        this.tradeId = tradeId;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getTradeId() {
        return tradeId;
    }
}
