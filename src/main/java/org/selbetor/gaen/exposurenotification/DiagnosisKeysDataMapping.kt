package org.selbetor.gaen.exposurenotification

/**
 * The diagnosis keys data mapping as the Flutter side sends it in JSON, filled by Gson.
 */
data class DiagnosisKeysDataMapping(
    override val daysSinceOnsetToInfectiousness: Map<String, Int>,
    override val infectiousnessWithoutOnset: Int,
    override val defaultReportType: Int
) : org.selbetor.app.data.model.DiagnosisKeysDataMapping
