/*
 * One step entry with a type, description text and an optional url.
 */
package org.selbetor.app.data.model

data class NextStep(
    val type: NextStepType = NextStepType.INFO,
    val description: String = "",
    val url: String? = null
)
