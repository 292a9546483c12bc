/*
 * Read-only settings: tek download and upload urls, plus verification url and key.
 */
package org.selbetor.app.data.model

interface ServerConfiguration {
    val tekDownloadBaseUrl: String
    val tekDownloadIndexUrl: String
    val tekUploadUrl: String
    val verificationUrl: String
    val verificationApiKey: String
}
