/*
 * Declares a binder callback that receives one Status from the retriever service.
 */
package app.sms.retriever;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onResult(Status status);
}
