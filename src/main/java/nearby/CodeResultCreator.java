/*
 * Rebuilds a CodeResult from a safe-parcel by scanning fields up to the end offset taken from the
 * header, keeping id 1 as the code and skipping any other id.
 */
package nearby;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CodeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 1 is missing; if the id appears twice, the last value read wins.
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                code = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CodeResult(code);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CodeResult[size];
    }
}
