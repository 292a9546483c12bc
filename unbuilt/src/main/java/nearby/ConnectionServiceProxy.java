/*
 * Client-side proxy for the connection service binder interface named in the constructor.
 * sendConnectionRequest writes the info into a fresh parcel and sends it as transaction 2011.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ConnectionServiceProxy extends ProxyBase {
    public ConnectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.nearby.internal.connection.INearbyConnectionService");
    }

    public final void sendConnectionRequest(ConnectionInfo info) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, info);
        transact(2011, data);
    }
}
