/*
 * Base for the receiving side of a Binder interface. It registers itself under the descriptor it
 * is given and routes each incoming call to handleTransaction, which subclasses override to decode
 * their own call codes.
 */
package nearby;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
	public ServiceStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	@Override
	public final boolean onTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes above the user range are left to Binder's own handling first
		if  (what > 0x00ffffff) {
	        if (super.onTransact(what, data, reply, flags)) {
	            return true;
	        }
	    } else {
	        // A user-range call must carry this object's descriptor token; enforceInterface throws
	        // before any argument is read otherwise.
	        data.enforceInterface(getInterfaceDescriptor());
	    }
		return handleTransaction(what, data, reply, flags);
	}

	public boolean handleTransaction(int what, Parcel data, Parcel reply, int flags) {
		throw null;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

}
