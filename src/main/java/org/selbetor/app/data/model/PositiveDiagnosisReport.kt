/*
 * Record of a positive diagnosis with separate verified and uploaded flags.
 */
package org.selbetor.app.data.model

import java.time.Instant
import java.util.UUID

/**
 * A default-built report gets a fresh random UUID id and the current instant.
 */
data class PositiveDiagnosisReport(
    val id: String = UUID.randomUUID().toString(),
    val verified: Boolean = false,
    val uploaded: Boolean = false,
    val reportDate: Instant = Instant.now(),
    val verificationData: PositiveDiagnosisVerification? = null
)
