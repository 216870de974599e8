/*
 * Base for service-side binders. Incoming transactions are checked and then passed to
 * dispatchTransaction, which subclasses implement. The constructor attaches the stub under its
 * descriptor, so in-process callers get it back from queryLocalInterface.
 */
package app.sms.retriever;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SmsRetrieverStub extends Binder implements IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION (0xFFFFFF) go to Binder's default handling first. If
        // that does not handle them, they still reach dispatch.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // An ordinary call code must carry a matching interface token; otherwise
            // enforceInterface throws before any dispatch.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

    protected SmsRetrieverStub(String descriptor) {
        attachInterface(this, descriptor);
    }
}
