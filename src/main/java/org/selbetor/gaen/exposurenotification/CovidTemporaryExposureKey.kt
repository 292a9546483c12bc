package org.selbetor.gaen.exposurenotification

import com.google.android.gms.nearby.exposurenotification.TemporaryExposureKey
import java.util.Base64

/**
 * A temporary exposure key as the Flutter side takes it: the key's bytes as Base64 text.
 */
data class CovidTemporaryExposureKey(
    val key: String,
    val rollingStartNumber: Int,
    val rollingPeriod: Int,
    val transmissionRisk: Int
)

fun TemporaryExposureKey.asCovidTemporaryExposureKey() = CovidTemporaryExposureKey(
    key = Base64.getEncoder().encodeToString(keyData),
    rollingStartNumber = rollingStartIntervalNumber,
    rollingPeriod = rollingPeriod,
    transmissionRisk = transmissionRiskLevel
)
