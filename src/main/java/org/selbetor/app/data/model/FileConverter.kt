package org.selbetor.app.data.model

import androidx.room.TypeConverter
import java.io.File

class FileConverter {
    // Stored as [File.getAbsolutePath].
    @TypeConverter
    fun fromFile(file: File?): String? {
        return file?.absolutePath
    }

    // [String] is a valid file path.
    @TypeConverter
    fun toFile(url: String?): File? {
        // Empty and null both map to null, so an empty path never becomes File("").
        return if (url.isNullOrEmpty()) null else File(url)
    }
}
