/*
 * Wraps the Nearby exposure notification client in one cached object and turns its Task-returning
 * calls into suspend functions that yield a Result, so callers await outcomes instead of attaching
 * listeners. Two methods still return the raw Task for callers outside coroutines. Key files go
 * through provideDiagnosisKeys, which picks how to pass them from the service version.
 */
package org.selbetor.gaen.exposurenotification

import android.content.Context
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.exposurenotification.DiagnosisKeyFileProvider
import com.google.android.gms.nearby.exposurenotification.DiagnosisKeysDataMapping
import com.google.android.gms.nearby.exposurenotification.ExposureNotificationClient
import com.google.android.gms.nearby.exposurenotification.ExposureNotificationStatus
import com.google.android.gms.nearby.exposurenotification.ExposureWindow
import com.google.android.gms.nearby.exposurenotification.TemporaryExposureKey
import com.google.android.gms.tasks.Task
import java.io.File
import tasks.awaitResult
import tasks.awaitUnitResult

class ExposureNotificationManager(private val exposureNotification: ExposureNotificationClient) {

    companion object {
        /**
         * Created lazily by instance and reused by every later call.
         */
        private var INSTANCE: ExposureNotificationManager? = null
        const val PERMISSION_START_REQUEST_CODE = 100
        const val PERMISSION_KEYS_REQUEST_CODE = 200


        fun instance(context: Context): ExposureNotificationManager {
            // The client is built from the application context so the cached object is not bound
            // to the caller's Context; the first caller's context decides it.
            return INSTANCE ?: ExposureNotificationManager(
                Nearby.getExposureNotificationClient(context.applicationContext)
            ).also {
                INSTANCE = it
            }
        }
    }

    suspend fun diagnosisKeysDataMapping(mapping: DiagnosisKeysDataMapping): Result<Unit> {
        return exposureNotification.setDiagnosisKeysDataMapping(mapping).awaitUnitResult()
    }

    fun enStatus(): Task<Set<ExposureNotificationStatus>> {
        return exposureNotification.status
    }

    suspend fun exposureWindows(): Result<List<ExposureWindow>> {
        return exposureNotification.exposureWindows.awaitResult()
    }

    suspend fun isEnabled(): Boolean {
        // A failed query counts as not enabled.
        return exposureNotification.isEnabled.awaitResult().getOrDefault(false)
    }

    fun isEnabledTask(): Task<Boolean> {
        return exposureNotification.isEnabled
    }

    suspend fun provideDiagnosisKeys(keys: List<File>): Result<Unit> {
        try {
            // A failed version query yields -1, which parses to -1 below and so takes the plain
            // list path.
            val version = exposureNotification.version.awaitResult().getOrDefault(-1L)
            // The first two digits of the version decide how the key files are handed over
            val versionPrefix = Integer.parseInt(version.toString().take(2))
            // For example, version 17000000 gives the prefix 17 and uses DiagnosisKeyFileProvider,
            // while a one-digit version such as 5 stays 5.
            if (versionPrefix >= 17) {
                return exposureNotification.provideDiagnosisKeys(DiagnosisKeyFileProvider(keys)).awaitUnitResult()
            } else {
                return exposureNotification.provideDiagnosisKeys(keys).awaitUnitResult()
            }
        } catch (e: Exception){
            println(e)
            return exposureNotification.provideDiagnosisKeys(keys).awaitUnitResult()
        }


    }

    suspend fun start(): Result<Unit> {
        return exposureNotification.start().awaitUnitResult()
    }

    suspend fun stop(): Result<Unit> {
        return exposureNotification.stop().awaitUnitResult()
    }

    suspend fun temporaryExposureKeyHistory(): Result<List<TemporaryExposureKey>> {
        return exposureNotification.temporaryExposureKeyHistory.awaitResult()
    }




}
