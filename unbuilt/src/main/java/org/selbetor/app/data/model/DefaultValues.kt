/*
 * Gson-mapped defaults bundle. Because every parameter has a default, Kotlin generates a no-arg
 * constructor, so JSON keys that are absent leave empty collections.
 */
package org.selbetor.app.data.model

import com.google.gson.annotations.SerializedName

data class DefaultValues(
    val community: List<Community> = emptyList(),
    val configuration: Map<String, Configuration> = emptyMap(),
    val messaging: Map<String, Map<String, Messaging>> = emptyMap(),

    @SerializedName("region-to-community-id-mapping")
    val idMapping: Map<String, String> = emptyMap()
){
    /**
     * Factories that return fresh default Configuration and Messaging instances.
     */
    companion object {
        fun configuration() = Configuration()
        fun messaging() = Messaging()
    }
}
