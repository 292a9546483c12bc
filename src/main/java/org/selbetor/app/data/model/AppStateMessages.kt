/*
 * Pairs nested lists of app-state strings with messages, both empty by default.
 */
package org.selbetor.app.data.model

data class AppStateMessages(
    val appState: List<List<String>> = emptyList(),
    val messages: List<AppMessage> = emptyList()
)
