/*
 * Carries a pair of remote callbacks, a result listener and a boolean callback, across a binder
 * boundary. LongResultCreator reads fields 1 and 2 as binders and passes them to the IBinder
 * constructor, which turns them into interface objects. writeToParcel sends them back out as
 * binders under the same ids. CallbackBuilder fills in the callback through the static setter
 * instead.
 */
package nearby;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import common.ObjectUtils;
import parcel.AbstractSafeParcelable;
import app.util.parcel.ParcelWriter;

public final class BooleanResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanResultParcel> CREATOR = new LongResultCreator();
    public BooleanResultListener resultListener;
    public BooleanCallback callback;

    public BooleanResultParcel() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof BooleanResultParcel) {
            return ObjectUtils.equal(this.resultListener, ((BooleanResultParcel) other).resultListener)
                    && ObjectUtils.equal(this.callback, ((BooleanResultParcel) other).callback);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.resultListener, this.callback);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        BooleanResultListener listener = this.resultListener;
        // A null listener is written as a null binder under field 1.
        ParcelWriter.writeBinder(dest, 1, listener == null ? null : listener.asBinder(), false);
        ParcelWriter.writeBinder(dest, 2, this.callback.asBinder(), false);
        ParcelWriter.endHeader(dest, header);
    }

    /**
     * Each non-null binder is first asked for a local interface under its descriptor. In the same
     * process this yields the object itself; otherwise the binder is wrapped in a proxy. A null
     * binder leaves its field null.
     */
    public BooleanResultParcel(IBinder listener, IBinder callback) {
        BooleanResultListener listener_;
        BooleanCallback callback_;
        if (listener == null) {
            listener_ = null;
        } else {
            IInterface queryLocalInterface = listener.queryLocalInterface("com.google.android.gms.nearby.exposurenotification.internal.IBooleanResultListener");
            listener_ = queryLocalInterface instanceof BooleanResultListener ? (BooleanResultListener) queryLocalInterface : new BooleanResultListener(listener);
        }
        if (callback == null) {
            callback_ = null;
        } else {
            IInterface queryLocalInterface2 = callback.queryLocalInterface("com.google.android.gms.nearby.exposurenotification.internal.IBooleanCallback");
            callback_ = queryLocalInterface2 instanceof BooleanCallback ? (BooleanCallback) queryLocalInterface2 : new BooleanCallbackProxy(callback);
        }
        this.resultListener = listener_;
        this.callback = callback_;
    }

    /**
     * Leaves both fields null so that a builder can fill them in.
     */
    public BooleanResultParcel(BooleanSyntheticTag tag) {
    }

    /**
     * Returns its argument so that callers can chain or reuse it.
     */
    public static BooleanCallback setCallback(BooleanResultParcel parcel, BooleanCallback callback) {
        parcel.callback = callback;
        return callback;
    }
}
