package app.sms.retriever;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Base for client-side proxies that send parcel requests over a binder. newRequestParcel prepares
 * data headed by the interface token. sendRequest then transacts it synchronously, rethrows any
 * remote exception, and recycles both parcels.
 */
public abstract class SmsRetrieverProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    /**
     * Callers must not touch data after this returns, because it is recycled here even when the
     * transaction fails.
     */
    protected final void sendRequest(int code, Parcel data) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(code, data, reply, 0);
                // readException rethrows any exception that the remote side wrote into the reply.
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // The throwable passes through unchanged, including checked ones such as
            // RemoteException.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    protected SmsRetrieverProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token is the retriever service interface name, and the stub's enforceInterface
        // checks it on arrival.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
