/*
 * Rebuilds an EndpointInfo from a parcel, reading field 1 as the name, 2 as the flags and 3 as the
 * DeviceInfo. Any other field number is passed to v.
 */
package nearby;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import connection.DeviceInfo;

public final class EndpointInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		DeviceInfo info = null;
		String string = null;
		int i = 0;
		int start = SafeParcelReader.w(parcel);
		while (parcel.dataPosition() < start) {
			int entry = SafeParcelReader.p(parcel);
			int key = SafeParcelReader.k(entry);
			switch (key) {
				case 1:
					string = SafeParcelReader.f(parcel, entry);
					break;
				case 2:
					i = SafeParcelReader.r(parcel, entry);
					break;
				case 3:
					// DeviceInfo is decoded through its own CREATOR.
					info = SafeParcelReader.e(parcel, entry, DeviceInfo.CREATOR);
					break;
				default:
					SafeParcelReader.v(parcel, entry);
					break;
			}
		}
		SafeParcelReader.j(parcel, start);
		// A field missing from the parcel leaves name or info null and flags at 0.
		return new EndpointInfo(string, i, info);
	}
	@Override
	public final Object[] newArray(int size) {
		return new EndpointInfo[size];
	}
}
