/*
 * Receives the retriever service's Status and passes it to a helper together with the
 * TaskCompletionSource captured at construction. Each instance is therefore tied to the single
 * Task it was created for.
 */
package app.sms.retriever;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.w_2;

import tasks.TaskCompletionSource;

final class TaskStatusCallback extends StatusCallbackStub {
    final TaskCompletionSource taskSource;

    @Override // app.sms.retriever.StatusCallback
    public final void onResult(Status status) {
        w_2.b(status, this.taskSource);
    }

    TaskStatusCallback(SmsRetrieverClient smsRetrieverClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }
}
