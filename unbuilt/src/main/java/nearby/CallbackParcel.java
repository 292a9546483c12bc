/*
 * Parcelable that pairs an ExposureCallback with ClientOptions. writeToParcel stores the
 * callback's binder as field 3 and the options as field 4, and CallbackParcelCreator reads those
 * two numbers back. Equality and hash cover both fields.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.AbstractSafeParcelable;
import app.util.parcel.ParcelWriter;

import exposure.ClientOptions;

import callback.ExposureCallback;

import common.ObjectHelper;

public final class CallbackParcel extends AbstractSafeParcelable {
    public ExposureCallback callback;
    public ClientOptions options;
    public static final Parcelable.Creator<CallbackParcel> CREATOR = new CallbackParcelCreator();
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallbackParcel)) {
            return false;
        }
        CallbackParcel callbackParcel = (CallbackParcel) obj;
        if (!ObjectHelper.equal(this.callback, callbackParcel.callback) || !ObjectHelper.equal(this.options, callbackParcel.options)) {
            return false;
        }
        return true;
    }
    public final int hashCode() {
        return ObjectHelper.hash(this.callback, this.options);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        // asBinder is called on callback without a check, so callback must be set before writing.
        ParcelWriter.writeBinder(parcel, 3, this.callback.asBinder(), false);
        // The parcel flags are passed through to the nested options.
        ParcelWriter.writeParcelable(parcel, 4, this.options, i, false);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
    
	public CallbackParcel() {
	}

	/**
	 * Takes the raw binder as read from a parcel and adapts it into the callback interface.
	 */
	public CallbackParcel(IBinder callback, ClientOptions options) {

		this.callback = ExposureCallback.Stub.asInterface(callback);
		this.options = options;
	}
}
