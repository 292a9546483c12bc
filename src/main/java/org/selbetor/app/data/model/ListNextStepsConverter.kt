package org.selbetor.app.data.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room type converter that saves a List<NextSteps> as Gson JSON text and rebuilds it on read.
 */
class ListNextStepsConverter {

    private val gson = Gson()
    /**
     * Without this TypeToken, erasure would hide the element type and Gson could not create
     * NextSteps items.
     */
    private val type = object : TypeToken<List<NextSteps>>() {}.type

    @TypeConverter
    fun fromListNextSteps(nextSteps: List<NextSteps>): String {
        return gson.toJson(nextSteps)
    }

    @TypeConverter
    fun toListNextSteps(nextSteps: String): List<NextSteps> {
        return gson.fromJson(nextSteps, type)
    }
}
