/*
 * Rebuilds a CallbackParcel from a parcel. Field number 3 is kept as a binder, field number 4 as
 * ClientOptions, and any other number is passed to v.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import exposure.ClientOptions;

public final class CallbackParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		ClientOptions options = null;
		IBinder callback = null;
		int start = SafeParcelReader.w(parcel);
		while (parcel.dataPosition() < start) {
			int entry = SafeParcelReader.p(parcel);
			int key = SafeParcelReader.k(entry);
			switch (key) {
				case 3:
					callback = SafeParcelReader.q(parcel, entry);
					break;
				case 4:
					// The nested options are decoded through ClientOptions.CREATOR.
					options = SafeParcelReader.e(parcel, entry, ClientOptions.CREATOR);
					break;
				default:
					SafeParcelReader.v(parcel, entry);
					break;
			}
		}
		SafeParcelReader.j(parcel, start);
		// A field missing from the parcel reaches the constructor as null.
		return new CallbackParcel(callback, options);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CallbackParcel[size];
	}
}
