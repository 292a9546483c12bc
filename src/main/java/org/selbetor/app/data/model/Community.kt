/*
 * Holds a community's id and name plus optional config and messaging ids, matching the community
 * table's columns.
 */
package org.selbetor.app.data.model

data class Community(
    val id: String = "",
    val name: String = "",
    val configId: String? = null,
    val messagingId: String? = null
)
