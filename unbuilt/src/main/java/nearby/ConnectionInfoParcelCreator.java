/*
 * Rebuilds a PayloadTransferUpdate from a safe-parcel. Field 1 is read as a string, field 2 as a
 * nested TransferDetails through its own creator, and any other id is skipped.
 */
package nearby;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import transfer.TransferDetails;

public final class ConnectionInfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String value = null;
        TransferDetails transferDetails = null;
        // Absent fields stay null, and a repeated id keeps the last value read. The reader then
        // requires the position to end exactly at the header's end offset.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                value = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                transferDetails = SafeParcelReader.createParcelable(parcel, header, TransferDetails.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PayloadTransferUpdate(value, transferDetails);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PayloadTransferUpdate[size];
    }
}
