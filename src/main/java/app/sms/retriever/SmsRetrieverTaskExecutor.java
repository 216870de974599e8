/*
 * When given the connected client and a task source, it asks the retriever service to start. It
 * passes a TaskStatusCallback wrapping that source, so the service's status reply completes the
 * pending Task.
 */
package app.sms.retriever;

import com.google.android.gms.common.api.internal.q_2;

import tasks.TaskCompletionSource;

public final class SmsRetrieverTaskExecutor implements q_2 {
    public final SmsRetrieverClient client;

    public SmsRetrieverTaskExecutor(SmsRetrieverClient smsRetrieverClient) {
        this.client = smsRetrieverClient;
    }

    @Override // com.google.android.gms.common.api.internal.q_2
    public final void a(Object remoteClient, Object taskSource) {
        ((SmsRetrieverApiService) ((SmsRetrieverClientImpl) remoteClient).getService()).startSmsRetriever(new TaskStatusCallback(this.client, (TaskCompletionSource) taskSource));
    }
}
