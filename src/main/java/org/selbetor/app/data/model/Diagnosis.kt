/*
 * Flat diagnosis record with nullable epoch-millisecond dates and verification fields, built by
 * asDiagnosis.
 */
package org.selbetor.app.data.model

data class Diagnosis(
    val id: String,
    val submitDate: Long?,
    val isSubmitted: Boolean,
    val testDate: Long?,
    val symptomsStartDate: Long?,
    val isVerified: Boolean,
    val verificationCode: String?,
    val longTermToken: String?,
    val testType: String
)
