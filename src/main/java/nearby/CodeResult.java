/*
 * Wraps one int code as a safe-parcelable value. writeToParcel stores it as field 1 inside an
 * object header, and CodeResultCreator reads it back, so equality and hashing depend on that int
 * alone.
 */
package nearby;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.util.parcel.ParcelWriter;

public final class CodeResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeResult> CREATOR = new CodeResultCreator();
    /**
     * Defaults to 0 with the no-argument constructor, which is the same value the creator uses
     * when field 1 is absent.
     */
    public int code;

    public CodeResult() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CodeResult) {
            return Objects.equal(this.code, ((CodeResult) other).code);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.code);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position lets endHeader fill in the object's length once field 1 has been
        // written.
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, this.code);
        ParcelWriter.endHeader(dest, header);
    }

    public CodeResult(int code) {
        this.code = code;
    }
}
