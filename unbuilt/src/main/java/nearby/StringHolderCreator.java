/*
 * Rebuilds a TokenParcelable from a parcel. Field number 1 is read as a string through f, any
 * other number is passed to v, and the string, which is null when absent, goes to the
 * TokenParcelable constructor.
 */
package nearby;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringHolderCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		String string = null;
		int start = SafeParcelReader.w(parcel);
		while (parcel.dataPosition() < start) {
			int entry = SafeParcelReader.p(parcel);
			int key = SafeParcelReader.k(entry);
			switch (key) {
				case 1:
					string = SafeParcelReader.f(parcel, entry);
					break;
				default:
					SafeParcelReader.v(parcel, entry);
					break;
			}
		}
		SafeParcelReader.j(parcel, start);
		return new TokenParcelable(string);
	}
	@Override
	public final Object[] newArray(int size) {
		return new TokenParcelable[size];
	}
}
