// Stand-in for play-services-auth-api-phone's SmsRetrieverClient (the registry does not serve the
// library): with no SMS retriever service on the device side of this build, starting the
// retriever fails, so callers never register for a code.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forException(new UnsupportedOperationException("SMS retriever service unavailable"));
    }
}
