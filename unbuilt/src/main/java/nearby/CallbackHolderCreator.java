/*
 * Rebuilds a CallbackHolder from a parcel. It loops while the parcel position is below the bound
 * returned by w, keeps field number 1 as a binder, and passes any other field number to v. The
 * binder is null if field 1 never appears, and it goes to the CallbackHolder constructor.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CallbackHolderCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		IBinder binder = null;
		int start = SafeParcelReader.w(parcel);
		while (parcel.dataPosition() < start) {
			int entry = SafeParcelReader.p(parcel);
			int key = SafeParcelReader.k(entry);
			switch (key) {
				case 1:
					binder = SafeParcelReader.q(parcel, entry);
					break;
				default:
					SafeParcelReader.v(parcel, entry);
					break;
			}
		}
		SafeParcelReader.j(parcel, start);
		return new CallbackHolder(binder);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CallbackHolder[size];
	}
}
