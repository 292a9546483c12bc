/*
 * Receiving side of the window-list callback. Code 1 is decoded as a Status followed by a typed
 * list of ExposureWindow and passed to onWindowListResult, which subclasses implement.
 */
package nearby;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import exposure.ExposureWindow;

public abstract class ExposureWindowListCallbackStub extends ServiceStub implements ExposureWindowListCallback {
	public ExposureWindowListCallbackStub() {
		// Must match the descriptor the sending side writes, or the enforceInterface check in
		// ServiceStub rejects the call.
		super("com.google.android.gms.nearby.exposurenotification.internal.IExposureWindowListCallback");
	}

	@Override
	public final boolean handleTransaction(int transactionCode, Parcel data, Parcel reply, int flags) {

		switch (transactionCode) {
		case 1:
			onWindowListResult(ParcelHelper.readParcelable(data, Status.CREATOR), data.createTypedArrayList(ExposureWindow.CREATOR));
			return true;
		}
		// Any code other than 1 returns false.
		return false;
	}
}
