/*
 * Sending side of the long-result callback. onLongResult writes the Status and then the value, and
 * sends them as code 1 in the order LongCallbackStub reads them.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class LongCallbackProxy extends ProxyBase implements LongCallback {
	public LongCallbackProxy(IBinder binder) {
		super(binder, "com.google.android.gms.nearby.exposurenotification.internal.ILongCallback");
	}

	@Override
	public final void onLongResult(Status status, long value) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, status);
		data.writeLong(value);
		transact(1, data);
	}
}
