/*
 * A GmsClient connects to the SMS retriever service by its descriptor and its start action. The
 * client reports the full SmsFeatures set and a minimum required APK version. It also turns the
 * service binder into a SmsRetrieverApiService, which SmsRetrieverTaskExecutor later fetches
 * through getService to issue requests.
 */
package app.sms.retriever;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.n_2;

import client.ClientSettings;
import client.GmsClient;
import common.Feature;

public final class SmsRetrieverClientImpl extends GmsClient {

    @Override
    public final boolean P() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        // Service installations older than this version number do not meet the client's
        // requirement.
        return 12451000;
    }

    @Override
    public final Feature[] s() {
        return SmsFeatures.ALL_FEATURES;
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        SmsRetrieverApiService smsRetrieverApiService;
        // A null binder yields no interface rather than a failure.
        if (binder == null) {
            smsRetrieverApiService = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            // If the service lives in the same process, queryLocalInterface returns the object
            // itself, and it is reused directly. This depends on the stub having attached itself
            // under this descriptor.
            if (localInterface instanceof SmsRetrieverApiService) {
                smsRetrieverApiService = (SmsRetrieverApiService) localInterface;
            } else {
                // A remote binder is wrapped in a proxy that marshals calls into parcels.
                smsRetrieverApiService = new SmsRetrieverApiService(binder);
            }
        }
        return smsRetrieverApiService;
    }

    public SmsRetrieverClientImpl(Context context, Looper looper, ClientSettings clientSettings, f_2 callbacks, n_2 failureListener) {
        super(context, looper, 126, clientSettings, callbacks, failureListener);
    }
}
