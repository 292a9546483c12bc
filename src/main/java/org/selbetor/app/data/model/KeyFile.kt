package org.selbetor.app.data.model

import java.io.File
import java.time.Instant

/**
 * The default id is derived from url, so equal URLs give equal ids.
 */
data class KeyFile(
    val region: String,
    val batch: Int,
    val key: File,
    val url: String,
    val providedTime: Instant = Instant.now(),
    // Defaults to the file name of [url] without `.zip`.
    val id: String = url.getFileId()
)
