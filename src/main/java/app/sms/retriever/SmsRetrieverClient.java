/*
 * Starts SMS retrieval. A request is assembled around a task executor bound to this client and
 * tagged with SMS_RETRIEVE_FEATURE. It is submitted through doWrite, and the resulting Task is
 * returned.
 */
package app.sms.retriever;

import android.content.Context;

import com.google.android.gms.common.api.internal.v_2;

import phone.SmsRetrieverBase;
import tasks.Task;

public final class SmsRetrieverClient extends SmsRetrieverBase {
    public SmsRetrieverClient(Context context) {
        super(context);
    }

    @Override // phone.SmsRetrieverBase
    public final Task startSmsRetriever() {
        return doWrite(v_2.builder().b(new SmsRetrieverTaskExecutor(this)).d(SmsFeatures.SMS_RETRIEVE_FEATURE).e(1567).a());
    }
}
