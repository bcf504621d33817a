// Stand-in for Huawei's HMF failure listener (not served by any registry): called with a task's exception.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
