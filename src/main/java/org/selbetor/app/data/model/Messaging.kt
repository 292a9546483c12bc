/*
 * Groups one language's messaging content: next-step lists, vaccination info and verification-code
 * info.
 */
package org.selbetor.app.data.model

data class Messaging(
    val id: String = "",
    val language: String = "",
    val nextSteps: List<NextSteps> = emptyList(),
    val vaccinationInfo: List<NextStep> = emptyList(),
    val verificationCodeInfo: List<NextStep> = emptyList()
)
