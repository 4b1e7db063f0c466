/*
 * Binder stub for the one-call service. The constructor attaches this object under DESCRIPTOR.
 * asInterface returns either this local object or a proxy around a remote binder. onTransact
 * unpacks incoming parcels and calls the subclass's dispatchBundle. Proxy and stub must agree on
 * the descriptor string and transaction code; otherwise enforceInterface rejects the parcel or the
 * call falls to the default branch.
 */
package app.mcs.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class McsSdkServiceStub extends Binder implements McsSdkService {
    public static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";

    public static final int TRANSACTION_dispatchBundle = 1;

    public McsSdkServiceStub() {
        // Registering here lets queryLocalInterface find this object, so callers in the same
        // process skip parceling entirely.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.mcs.aidl.IMcsSdkService interface,
     * generating a proxy if needed.
     */
    public static McsSdkService asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof McsSdkService))) {
            return ((McsSdkService) iin);
        }
        return new McsSdkServiceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_dispatchBundle: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0;
                // A leading int flags whether a Bundle follows; 0 means the sender wrote null, and
                // null is what dispatchBundle receives.
                if ((0 != data.readInt())) {
                    _arg0 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.dispatchBundle(_arg0);
                reply.writeNoException();
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
