/*
 * A message with a next-step type that defaults to INFO, a description and an optional URL.
 */
package org.selbetor.app.data.model

data class AppMessage(
    val type: NextStepType = NextStepType.INFO,
    val description: String = "",
    val url: String? = null
)
