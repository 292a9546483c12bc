/*
 * Rebuilds a WindowListRequest from a parcel, keeping field 1 as a binder and field 2 as the name.
 * Any other field number is passed to v.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WindowListRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		String string = null;
		IBinder binder = null;
		int start = SafeParcelReader.w(parcel);
		while (parcel.dataPosition() < start) {
			int entry = SafeParcelReader.p(parcel);
			int key = SafeParcelReader.k(entry);
			switch (key) {
				case 1:
					binder = SafeParcelReader.q(parcel, entry);
					break;
				case 2:
					string = SafeParcelReader.f(parcel, entry);
					break;
				default:
					SafeParcelReader.v(parcel, entry);
					break;
			}
		}
		SafeParcelReader.j(parcel, start);
		// Either value may be null if its field is absent; the constructor maps a null binder to a
		// null listener.
		return new WindowListRequest(binder, string);
	}
	@Override
	public final Object[] newArray(int size) {
		return new WindowListRequest[size];
	}
}
