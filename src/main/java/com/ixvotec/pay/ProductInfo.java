package com.ixvotec.pay;

/**
 * One row of the game's product table, with this store's product id.
 */
public class ProductInfo {
    public final int index;
    public final String name;
    public final String price;
    /** 0 consumable, 1 non-consumable, 2 subscription. */
    public final int priceType;
    public final String productId;

    public ProductInfo(int index, String name, String price, int priceType, String productId) {
        this.index = index;
        this.name = name;
        this.price = price;
        this.priceType = priceType;
        this.productId = productId;
    }
}
