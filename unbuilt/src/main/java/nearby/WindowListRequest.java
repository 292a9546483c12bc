/*
 * Parcelable request that carries an ExposureWindowListCallback listener and a name. They are
 * written as fields 1 and 2, and WindowListRequestCreator reads them back. The IBinder constructor
 * turns a received binder back into a listener. Equality and hash use both fields.
 */
package nearby;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.AbstractSafeParcelable;
import app.util.parcel.ParcelWriter;

import common.ObjectHelper;

public final class WindowListRequest extends AbstractSafeParcelable {
	public ExposureWindowListCallback listener;
	public String name;

	public static final Parcelable.Creator<WindowListRequest> CREATOR = new WindowListRequestCreator();

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof WindowListRequest)) {
			return false;
		} else {
			WindowListRequest request = (WindowListRequest) obj;
			return ObjectHelper.equal(listener, request.listener) && ObjectHelper.equal(name, request.name);
		}
	}

	public final int hashCode() {
		return ObjectHelper.hash(listener, name);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int start = ParcelWriter.beginHeader(parcel);
		// asBinder is called on listener without a check, so listener must be set before writing.
		ParcelWriter.writeBinder(parcel, 1, listener.asBinder(), false);
		ParcelWriter.writeString(parcel, 2, name, false);
		ParcelWriter.endHeader(parcel, start);
	}

	public WindowListRequest() {
	}

	public WindowListRequest(IBinder binder, String name) {
		IInterface queryLocalInterface;
		// A null binder gives a null listener. If queryLocalInterface returns a local object that
		// implements the callback, that object is used directly. Otherwise the binder is wrapped
		// in an ExposureWindowListCallbackProxy.
		this.listener = binder == null ? null : (((queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.nearby.exposurenotification.internal.IExposureWindowListCallback")) instanceof ExposureWindowListCallback)) ? (ExposureWindowListCallback) queryLocalInterface : new ExposureWindowListCallbackProxy(binder);

		this.name = name;
	}

}
