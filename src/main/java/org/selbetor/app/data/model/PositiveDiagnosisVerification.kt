package org.selbetor.app.data.model

import java.time.Instant

/** Embedded in [PositiveDiagnosisReport]; its columns are all null when the report has none. */
data class PositiveDiagnosisVerification(
    val verificationTestCode: String?,
    val symptomsStartDate: Instant?,
    val noSymptoms: Boolean,
    val testDate: Instant?,
    val possibleInfectionDate: Instant?,
    val noInfectionDate: Boolean,
    val testType: String?,
    val token: String?,
    val revisionToken: String?,
    val hmacKey: ByteArray?,
    val verificationCertificate: String?
)
