package org.selbetor.app.data.model

fun String.getFileId(): String {
    // Removes `.zip` if present.
    return this.split("/").last().removeSuffix(".zip")
}
