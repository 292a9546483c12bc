package org.selbetor.gaen.exposurenotification

import com.google.android.gms.nearby.exposurenotification.ExposureWindow
import com.google.android.gms.nearby.exposurenotification.TemporaryExposureKey
import java.time.Instant
import java.util.Base64
import java.util.UUID
import org.selbetor.app.data.model.CovidExposureWindow
import org.selbetor.app.data.model.CovidScanInstance

/**
 * A temporary exposure key as the Flutter side takes it: the key's bytes as Base64 text.
 */
data class CovidTemporaryExposureKey(
    val key: String,
    val rollingStartNumber: Int,
    val rollingPeriod: Int,
    val transmissionRisk: Int
)

/**
 * Only keyData changes form, into standard Base64 text; the other fields are copied as they are.
 */
fun TemporaryExposureKey.asCovidTemporaryExposureKey() = CovidTemporaryExposureKey(
    key = Base64.getEncoder().encodeToString(keyData),
    rollingStartNumber = rollingStartIntervalNumber,
    rollingPeriod = rollingPeriod,
    transmissionRisk = transmissionRiskLevel
)

/** An exposure window as the legacy database kept it, under a new random id. */
fun ExposureWindow.asCovidExposureWindow() = CovidExposureWindow(
    date = Instant.ofEpochMilli(dateMillisSinceEpoch),
    scanInstances = scanInstances.map {
        /**
         * Arguments go by position: typical attenuation, then minimum attenuation, then seconds
         * since the last scan.
         */
        CovidScanInstance(it.typicalAttenuationDb, it.minAttenuationDb, it.secondsSinceLastScan)
    },
    reportType = reportType,
    infectiousness = infectiousness,
    calibrationConfidence = calibrationConfidence,
    id = UUID.randomUUID().toString()
)
