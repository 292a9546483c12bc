/*
 * Parcelable wrapper that carries a single ExposureCallback across Binder as field 1.
 * CallbackHolderCreator reads the binder back, and the IBinder constructor turns it into the
 * callback interface.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.AbstractSafeParcelable;
import app.util.parcel.ParcelWriter;

import callback.ExposureCallback;

import common.ObjectHelper;

public final class CallbackHolder extends AbstractSafeParcelable {
	public ExposureCallback callback;

	public static final Parcelable.Creator<CallbackHolder> CREATOR = new CallbackHolderCreator();

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof CallbackHolder)) {
			return false;
		} else {
			CallbackHolder holder = (CallbackHolder) obj;
			return ObjectHelper.equal(callback, holder.callback);
		}
	}

	public final int hashCode() {
		return ObjectHelper.hash(callback);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int start = ParcelWriter.beginHeader(parcel);
		// asBinder is called on callback without a check, so callback must be set before the
		// object is written.
		ParcelWriter.writeBinder(parcel, 1, callback.asBinder(), false);
		ParcelWriter.endHeader(parcel, start);
	}

	public CallbackHolder() {
	}

	public CallbackHolder(IBinder binder) {
		// Adapts the raw binder read from a parcel into the callback interface.
		this.callback = ExposureCallback.Stub.asInterface(binder);
	}

}
