/*
 * A purchasable item, identified by its store product id.
 */
package com.ixvotec.pay;

public interface IProduct {

    String getProductId();
}
