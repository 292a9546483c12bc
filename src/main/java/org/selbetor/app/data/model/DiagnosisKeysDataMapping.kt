/*
 * Read-only contract exposing a string-keyed integer map and two integer defaults.
 */
package org.selbetor.app.data.model

interface DiagnosisKeysDataMapping {
    val daysSinceOnsetToInfectiousness: Map<String, Int>
    val infectiousnessWithoutOnset: Int
    val defaultReportType: Int
}
