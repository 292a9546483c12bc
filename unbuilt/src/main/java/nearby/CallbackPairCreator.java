/*
 * Rebuilds an EndpointRequest from a safe-parcel, keeping field ids 1 and 2 as binders and
 * skipping all other ids up to the end offset from the header.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CallbackPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        // Fields can come in any order. An absent id leaves its binder null, and a repeated id
        // keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                iBinder = SafeParcelReader.readIBinder(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                iBinder2 = SafeParcelReader.readIBinder(parcel, header);
            }
        }
        // Fails the read unless the position landed exactly on the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EndpointRequest(iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EndpointRequest[size];
    }
}
