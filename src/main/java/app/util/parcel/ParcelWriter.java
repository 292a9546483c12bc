/*
 * Writes fields into an Android Parcel in a tagged layout where each field written by the write
 * methods starts with an int header holding its id and its size. Fixed-size values put their byte
 * count straight into the header. Variable-size values write a marker and an int length
 * placeholder, then patch that placeholder after the payload by moving the parcel position back
 * and forth. beginHeader and endHeader wrap a whole object the same way, so callers must pair them
 * around the field writes and keep the returned position until the matching finish call. A null
 * argument writes a size-0 header when writeNull is true, and writes nothing otherwise.
 */
package app.util.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

public class ParcelWriter {
    /**
     * Takes the position beginHeader returned and writes the object's total length just in front
     * of it.
     */
    public static void endHeader(@RecentlyNonNull Parcel parcel, int headerPosition) {
        finishObjectHeader(parcel, headerPosition);
    }

    public static void writeBoolean(@RecentlyNonNull Parcel parcel, int id, boolean value) {
        // A boolean takes a full 4-byte int holding 1 or 0, so the header declares size 4.
        writeHeaderTag(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanObject(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Boolean bool, boolean writeNull) {
        if (bool == null) {
            if (writeNull) {
                // A size of 0 marks the field as present but null; with writeNull false the field
                // is left out entirely.
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        writeHeaderTag(parcel, id, 4);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    public static void writeBundle(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        // The bundle's own encoding is wrapped inside the patched length, so the field's extent is
        // known without decoding the bundle.
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeByteArray(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull byte[] bytes, boolean writeNull) {
        if (bytes == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeDoubleObject(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Double d, boolean writeNull) {
        if (d == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        // A double takes 8 bytes, matching the size written in the header.
        writeHeaderTag(parcel, id, 8);
        parcel.writeDouble(d.doubleValue());
    }

    public static void writeFloatObject(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Float f, boolean writeNull) {
        if (f == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        writeHeaderTag(parcel, id, 4);
        parcel.writeFloat(f.floatValue());
    }

    public static void writeBinder(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeInt(@RecentlyNonNull Parcel parcel, int id, int value) {
        writeHeaderTag(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeIntArray(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull int[] values, boolean writeNull) {
        if (values == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        parcel.writeIntArray(values);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeIntegerList(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull List<Integer> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        // The element count comes first, then one int per element, all inside the patched length.
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            parcel.writeInt(list.get(index).intValue());
        }
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeLong(@RecentlyNonNull Parcel parcel, int id, long value) {
        writeHeaderTag(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeLongObject(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Long l, boolean writeNull) {
        if (l == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        writeHeaderTag(parcel, id, 8);
        parcel.writeLong(l.longValue());
    }

    public static void writeParcelable(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeString(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull String str, boolean writeNull) {
        if (str == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        parcel.writeString(str);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeStringList(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static <T extends Parcelable> void writeParcelableArray(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull T[] items, int flags, boolean writeNull) {
        if (items == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        int length = items.length;
        // The array length is written before the items so the reader knows how many entries
        // follow.
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            T item = items[index];
            if (item == null) {
                // A null entry is written as length 0 instead of a length-prefixed item.
                parcel.writeInt(0);
            } else {
                writeParcelableWithLength(parcel, item, flags);
            }
        }
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static <T extends Parcelable> void writeParcelableList(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeaderTag(parcel, id, 0);
                return;
            }
            return;
        }
        int beginObjectHeader = startObjectHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            T item = list.get(index);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // Unlike writeParcelableArray, list items are always written with flags 0.
                writeParcelableWithLength(parcel, item, 0);
            }
        }
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static int beginHeader(@RecentlyNonNull Parcel parcel) {
        // The outer object uses a fixed id and goes through the same variable-size header path as
        // any field.
        return startObjectHeader(parcel, 20293);
    }

    // Packs the field id in the low 16 bits and the payload size in the high 16 bits
    public static void writeHeaderTag(Parcel parcel, int id, int size) {
        // Example: id 3 with size 4 gives 3 | 0x40000 = 0x00040003. The id must fit in 16 bits or
        // it spills into the size bits.
        parcel.writeInt(id | (size << 16));
    }

    // Writes the id with a variable-size marker and a length placeholder; returns the payload start
    public static int startObjectHeader(Parcel parcel, int id) {
        // Example: id 5 is written as 0xffff0005; any id bits above 16 are lost under the marker.
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        // The caller must keep this position, because finishObjectHeader finds the placeholder
        // exactly 4 bytes before it.
        return parcel.dataPosition();
    }

    // Fills in the length placeholder written by startObjectHeader
    public static void finishObjectHeader(Parcel parcel, int headerPosition) {
        int dataPosition = parcel.dataPosition();
        // Example: a payload starting at 40 and ending at 52 writes 12 into the int at 36, then
        // the position returns to 52 so later writes append.
        parcel.setDataPosition(headerPosition - 4);
        parcel.writeInt(dataPosition - headerPosition);
        parcel.setDataPosition(dataPosition);
    }

    // Writes a placeholder, the parcelable, then overwrites the placeholder with the written length
    public static <T extends Parcelable> void writeParcelableWithLength(Parcel parcel, T parcelable, int flags) {
        int dataPosition = parcel.dataPosition();
        // The 1 only reserves the slot; it is overwritten with the real length below.
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        // Example: an item written from 100 to 124 stores 24, so the slot of a non-null item holds
        // its byte length.
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }
}
