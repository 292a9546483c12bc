/*
 * Describes one transfer payload and writes it to a safe-parcel. It holds an id, an int type,
 * optional bytes, two file descriptors, a filename, a uri, an offset, a modification time and an
 * encryption flag. Equality and hashing cover the same ten fields, with the byte array compared by
 * content. The getters return the stored references as they are.
 */
package nearby;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.util.Arrays;

import common.ObjectUtils;
import parcel.AbstractSafeParcelable;
import app.util.parcel.ParcelWriter;

public final class Payload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Payload> CREATOR = new PayloadCreator();

    /**
     * The no-argument constructor sets this to -1, while the full constructor stores whatever
     * offset it is given.
     */
    public long offset;
    public long lastModified;
    public boolean encrypted;

    public ParcelFileDescriptor inputParcelFileDescriptor;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 10 fix the wire layout, so renumbering them changes what a reader of the
        // parcel gets back.
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeLong(parcel, 1, this.id);
        ParcelWriter.writeInt(parcel, 2, this.type);
        ParcelWriter.writeByteArray(parcel, 3, this.bytes, false);
        // Descriptors and the uri pass flags through to their own writeToParcel. Because the last
        // argument is false, a null value is left out of the parcel rather than written as a null
        // marker.
        ParcelWriter.writeParcelable(parcel, 4, this.parcelFileDescriptor, flags, false);
        ParcelWriter.writeString(parcel, 5, this.filename, false);
        ParcelWriter.writeLong(parcel, 6, this.offset);
        ParcelWriter.writeParcelable(parcel, 7, this.inputParcelFileDescriptor, flags, false);
        ParcelWriter.writeParcelable(parcel, 8, this.uri, flags, false);
        ParcelWriter.writeLong(parcel, 9, this.lastModified);
        ParcelWriter.writeBoolean(parcel, 10, this.encrypted);
        ParcelWriter.endHeader(parcel, beginHeader);
    }

    public long id;

    public Payload() {
        this.offset = -1L;
        this.lastModified = 0;
        this.encrypted = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Payload) {
            Payload other = (Payload) obj;
            // Arrays.equals compares bytes by content, so two payloads whose arrays are distinct
            // but equal still match; hashCode uses Arrays.hashCode to agree with this.
            return ObjectUtils.equal(Long.valueOf(this.id),
                    Long.valueOf(other.id)) && ObjectUtils.equal(Integer.valueOf(this.type),
                    Integer.valueOf(other.type)) && Arrays.equals(this.bytes,
                    other.bytes) && ObjectUtils.equal(
                    this.parcelFileDescriptor, other.parcelFileDescriptor) && ObjectUtils.equal(
                    this.filename, other.filename) && ObjectUtils.equal(
                    Long.valueOf(this.offset),
                    Long.valueOf(other.offset)) && ObjectUtils.equal(
                    this.inputParcelFileDescriptor,
                    other.inputParcelFileDescriptor) && ObjectUtils.equal(
                    this.uri,
                    other.uri) && ObjectUtils.equal(
                    Long.valueOf(this.lastModified),
                    Long.valueOf(other.lastModified)) && ObjectUtils.equal(
                    Boolean.valueOf(this.encrypted),
                    Boolean.valueOf(other.encrypted));
        }
        return false;
    }

    /**
     * Stores the byte array and descriptors as given, so the payload holds the same references the
     * caller passed.
     */
    public Payload(long id, int type, byte[] bytes,
            ParcelFileDescriptor parcelFileDescriptor,
            String filename, long offset,
            ParcelFileDescriptor inputParcelFileDescriptor,
            Uri uri, long lastModified, boolean encrypted) {
        this.id = id;
        this.type = type;
        this.bytes = bytes;
        this.parcelFileDescriptor = parcelFileDescriptor;
        this.filename = filename;
        this.offset = offset;
        this.inputParcelFileDescriptor = inputParcelFileDescriptor;
        this.uri = uri;
        this.lastModified = lastModified;
        this.encrypted = encrypted;
    }

    public int type;
    public Uri uri;
    public byte[] bytes;
    public String filename;
    public ParcelFileDescriptor parcelFileDescriptor;

    public final Uri getUri() {
        return this.uri;
    }

    public final long getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final ParcelFileDescriptor getParcelFileDescriptor() {
        return this.parcelFileDescriptor;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final ParcelFileDescriptor getInputParcelFileDescriptor() {
        return this.inputParcelFileDescriptor;
    }

    @Override
    public final int hashCode() {
        // Boxes the primitives and folds in the array's content hash, which keeps the result
        // consistent with equals.
        return ObjectUtils.hash(Long.valueOf(this.id),
                Integer.valueOf(this.type), Integer.valueOf(
                        Arrays.hashCode(this.bytes)),
                this.parcelFileDescriptor, this.filename,
                Long.valueOf(this.offset),
                this.inputParcelFileDescriptor, this.uri,
                Long.valueOf(this.lastModified),
                Boolean.valueOf(this.encrypted));
    }
}
