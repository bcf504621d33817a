// Stand-in for Huawei's JOS ProductClient (not served by any registry): the store has no undelivered orders.
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.product.ProductOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductClient {
    public Task<List<ProductOrderInfo>> getMissProductOrder(Context context) {
        return Task.<List<ProductOrderInfo>>forResult(new ArrayList<ProductOrderInfo>());
    }
}
