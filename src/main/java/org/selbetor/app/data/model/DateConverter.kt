/*
 * A pair of Room type converters between Instant and Long; a null on either side passes through as
 * null.
 */
package org.selbetor.app.data.model

import androidx.room.TypeConverter
import java.time.Instant

/** Stores an [Instant] as epoch milliseconds. */
class DateConverter {
    @TypeConverter
    fun fromInstant(instant: Instant?): Long? = instant?.toEpochMilli()

    @TypeConverter
    fun toInstant(millis: Long?): Instant? = millis?.let { Instant.ofEpochMilli(it) }
}
