/*
 * Parses scanInstances JSON text into CovidScanInstance objects with Gson; the type token keeps
 * the list's element type.
 */
package org.selbetor.app.data.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ScanInstancesConverter {
    private val type = object : TypeToken<List<CovidScanInstance>>() {}.type

    @TypeConverter
    fun toScanInstances(json: String): List<CovidScanInstance> = Gson().fromJson(json, type)
}
