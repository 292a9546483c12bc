package org.selbetor.app.data.model

import androidx.room.TypeConverter

/** Type conversions for [List] in Android Sql Room stores, as List<Double> is not supported natively. */
class DoubleListConverter {
    @TypeConverter
    fun fromString(doubleList: String): List<Double> {
        // Splits on the ", " separator that joinToString writes; unparsable entries are dropped,
        // so "" yields an empty list.
        return doubleList.split(", ").mapNotNull { it.toDoubleOrNull() }
    }

    @TypeConverter
    fun toString(doubleList: List<Double>): String {
        // Default separator ", " must match the split in fromString.
        return doubleList.joinToString()
    }
}
