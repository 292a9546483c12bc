/*
 * Carries one remote long callback across a binder boundary. The IBinder constructor turns an
 * incoming binder into a LongCallback, writeToParcel sends it back as a binder under field 1, and
 * LongResultBuilder fills it in through the static setter. Equality and hashing depend on that
 * callback alone.
 */
package nearby;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import common.ObjectUtils;
import parcel.AbstractSafeParcelable;
import app.util.parcel.ParcelWriter;

public final class LongResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LongResult> CREATOR = new LongResultParcelCreator();
    public LongCallback longValue;

    public LongResult() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LongResult) {
            return ObjectUtils.equal(this.longValue, ((LongResult) other).longValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.longValue);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeBinder(dest, 1, this.longValue.asBinder(), false);
        ParcelWriter.endHeader(dest, header);
    }

    /**
     * A null binder leaves the callback null. Otherwise a same-process local interface is used
     * directly, and any other binder is wrapped in LongCallbackProxy.
     */
    public LongResult(IBinder binder) {
        LongCallback callback;
        if (binder == null) {
            callback = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.nearby.exposurenotification.internal.ILongCallback");
            callback = queryLocalInterface instanceof LongCallback ? (LongCallback) queryLocalInterface : new LongCallbackProxy(binder);
        }
        this.longValue = callback;
    }

    /**
     * Leaves the callback null until a builder sets it.
     */
    public LongResult(LongSyntheticTag tag) {
    }

    public static LongCallback setCallback(LongResult result, LongCallback callback) {
        result.longValue = callback;
        return callback;
    }
}
