// Stand-in for Huawei's com.huawei.hmf.tasks.Task (HMS Core not served): a finished HMS call, its
// result or its failure, handed to each listener as it is added.
package com.huawei.hmf.tasks;

public final class Task<TResult> {
  private final TResult result;
  private final Exception exception;

  private Task(TResult result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public static <TResult> Task<TResult> forException(Exception exception) {
    return new Task<>(null, exception);
  }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
    if (exception == null) {
      listener.onSuccess(result);
    }
    return this;
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    if (exception != null) {
      listener.onFailure(exception);
    }
    return this;
  }
}
