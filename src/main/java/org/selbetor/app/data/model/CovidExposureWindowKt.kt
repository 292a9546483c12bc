package org.selbetor.app.data.model

/** The Flutter form of a window: date as epoch milliseconds, the scan instances as a list. */
fun CovidExposureWindow.toFlutter() = mapOf(
    "date" to date.toEpochMilli(),
    "scanInstances" to scanInstances,
    "reportType" to reportType,
    "infectiousness" to infectiousness,
    "calibrationConfidence" to calibrationConfidence
)
