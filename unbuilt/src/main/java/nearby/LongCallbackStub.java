/*
 * Receiving side of the long-result callback. Code 1 reads a Status and then a long, in the order
 * LongCallbackProxy writes them, and passes both to onLongResult. Any other code returns false.
 */
package nearby;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LongCallbackStub extends ServiceStub implements LongCallback {
	public LongCallbackStub() {
		super("com.google.android.gms.nearby.exposurenotification.internal.ILongCallback");
	}

	@Override
	public final boolean handleTransaction(int transactionCode, Parcel data, Parcel reply, int flags) {

		switch (transactionCode) {
		case 1:
			onLongResult(ParcelHelper.readParcelable(data, Status.CREATOR), data.readLong());
			return true;
		}
		return false;
	}
}
