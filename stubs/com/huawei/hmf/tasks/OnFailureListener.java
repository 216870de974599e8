// Stand-in for Huawei's com.huawei.hmf.tasks.OnFailureListener (HMS Core not served): told why a task failed.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
  void onFailure(Exception e);
}
