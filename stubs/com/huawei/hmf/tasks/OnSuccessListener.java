// Stand-in for Huawei's HMF success listener (not served by any registry): called with a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
