/*
 * Rebuilds a BooleanResultParcel from a safe-parcel. Field 1 is read as the listener binder, field
 * 2 as the callback binder, and any other id is skipped.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        IBinder iBinder2 = null;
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
        // Rejects the parcel unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Missing fields pass null binders, which the constructor keeps as null fields instead of
        // wrapping them.
        return new BooleanResultParcel(iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BooleanResultParcel[i];
    }
}
