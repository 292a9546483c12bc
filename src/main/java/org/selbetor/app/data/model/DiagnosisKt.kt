/*
 * Flattens a PositiveDiagnosisReport into a Diagnosis, converting each date with toEpochMilli and
 * copying the verification fields.
 */
package org.selbetor.app.data.model

fun PositiveDiagnosisReport.asDiagnosis(): Diagnosis {
    // Reading the property once into a local keeps every later null-safe access on the same value.
    val verificationData = verificationData
    // Falls back to "confirmed" when verification data or its test type is null.
    val testType = verificationData?.testType ?: "confirmed"

    return Diagnosis(
        id = id,
        submitDate = reportDate.toEpochMilli(),
        isSubmitted = uploaded,
        testDate = verificationData?.testDate?.toEpochMilli(),
        symptomsStartDate = verificationData?.symptomsStartDate?.toEpochMilli(),
        isVerified = verified,
        verificationCode = verificationData?.verificationTestCode,
        longTermToken = verificationData?.token,
        testType = testType
    )
}
