// Stand-in for the listener of Huawei's HMS task library (com.huawei.hmf:tasks), which no registry here serves.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
