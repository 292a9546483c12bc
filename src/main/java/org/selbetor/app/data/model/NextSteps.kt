/*
 * Pairs a list of steps with nested lists of app-state strings.
 */
package org.selbetor.app.data.model

data class NextSteps(
    val appState: List<List<String>> = emptyList(),
    val steps: List<NextStep> = emptyList()
)
