/*
 * Binder interface whose single call hands a Bundle to the service side.
 */
package app.mcs.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {

    /**
     * 分发
     */
    void dispatchBundle(Bundle bundle) throws RemoteException;
}
