/*
 * App configuration with defaults: a 14-day exposure period and a notification window from "06:00"
 * to "23:00" stored as strings. It also nests default risk model, server and diagnosis-key data
 * mapping objects.
 */
package org.selbetor.app.data.model

data class Configuration(
    val id: String = "",

    val exposurePeriodDays: Int = 14,

    val sendExposureNotificationsStartTime: String = "06:00",

    val sendExposureNotificationsEndTime: String = "23:00",

    val riskModelConfiguration: DefaultRiskModelConfiguration = DefaultRiskModelConfiguration(),

    val serverConfiguration: DefaultServerConfiguration = DefaultServerConfiguration(),

    val diagnosisKeysDataMapping: DefaultDiagnosisKeysDataMapping = DefaultDiagnosisKeysDataMapping()
)
