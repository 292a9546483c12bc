package org.selbetor.app.data.model

import java.time.Instant

/** A row of `exposure_window`: date as epoch milliseconds, scanInstances as a JSON list. */
data class CovidExposureWindow(
    val date: Instant,
    val scanInstances: List<CovidScanInstance>,
    val reportType: Int,
    val infectiousness: Int,
    val calibrationConfidence: Int,
    val id: String
)

/**
 * An element of scanInstances, stored inside the exposure_window row and not in a table of its
 * own.
 */
data class CovidScanInstance(
    val typicalAttenuationDb: Int,
    val minAttenuationDb: Int,
    val secondsSinceLastScan: Int
)
