/*
 * Room type converter that stores a List<NextStep> as one Gson JSON string and parses it back.
 */
package org.selbetor.app.data.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListNextStepConverter {

    private val gson = Gson()
    /**
     * The TypeToken keeps the generic element type, which erasure would lose, so Gson builds
     * NextStep objects.
     */
    private val type = object : TypeToken<List<NextStep>>() {}.type

    @TypeConverter
    fun fromListNextStep(nextSteps: List<NextStep>): String {
        return gson.toJson(nextSteps)
    }

    @TypeConverter
    fun toListNextStep(nextSteps: String): List<NextStep> {
        return gson.fromJson(nextSteps, type)
    }
}
