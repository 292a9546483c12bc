/*
 * Parcelable endpoint description holding a name, an int flags value and a DeviceInfo. They are
 * written as fields 1, 2 and 3, and EndpointInfoCreator reads them back. Equality and hash use all
 * three.
 */
package nearby;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.AbstractSafeParcelable;
import app.util.parcel.ParcelWriter;

import connection.DeviceInfo;

import common.ObjectHelper;

public final class EndpointInfo extends AbstractSafeParcelable {
    public String name;
    public int flags;
    public DeviceInfo info;

    public static final Parcelable.Creator<EndpointInfo> CREATOR = new EndpointInfoCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndpointInfo)) {
            return false;
        }
        EndpointInfo endpointInfo = (EndpointInfo) obj;
        // flags is boxed so that the same null-tolerant ObjectHelper.equal check covers the int
        // field.
        if (!ObjectHelper.equal(this.name, endpointInfo.name) || !ObjectHelper.equal(Integer.valueOf(this.flags), Integer.valueOf(endpointInfo.flags)) || !ObjectHelper.equal(this.info, endpointInfo.info)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The boxed flags is hashed together with the two object fields.
        return ObjectHelper.hash(this.name, Integer.valueOf(this.flags), this.info);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.name, false);
        ParcelWriter.writeInt(parcel, 2, this.flags);
        // The parcel flags argument i is passed through to the nested DeviceInfo.
        ParcelWriter.writeParcelable(parcel, 3, this.info, i, false);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
    
	/**
	 * Leaves name and info null and flags at 0.
	 */
	public EndpointInfo() {
	}
	
	public EndpointInfo(String name, int flags, DeviceInfo info) {
		this.name = name;
		this.flags = flags;
		this.info = info;
	}
}
