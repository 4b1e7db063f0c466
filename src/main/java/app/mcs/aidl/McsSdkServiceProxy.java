/*
 * Proxy side of McsSdkService: dispatchBundle writes the interface token and the bundle into a
 * parcel and makes one blocking binder call to the remote stub.
 */
package app.mcs.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends dispatchBundle to a McsSdkService in another process, in the stub's parcel layout.
 */
public class McsSdkServiceProxy implements McsSdkService {
    public final IBinder remote;

    public McsSdkServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void dispatchBundle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(McsSdkServiceStub.DESCRIPTOR);
            // The flag 1 or 0 tells the stub whether a Bundle follows, so a null bundle arrives as
            // null.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(McsSdkServiceStub.TRANSACTION_dispatchBundle, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Runs even if transact throws, so both parcels return to the pool.
            reply.recycle();
            data.recycle();
        }
    }
}
