/*
 * Schedules UploadFakeDiagnosisKeysWork to repeat every repeatInterval (four hours by default),
 * but only while the device is online and the battery is not low. The request is enqueued under a
 * fixed unique name with KEEP, so calling scheduleUploadFakeKeysWork again while that work exists
 * leaves the existing schedule unchanged.
 */
package domain

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import org.selbetor.app.UploadFakeDiagnosisKeysWork

class FakeKeysUploadScheduler(
    private val workManager: WorkManager,
    private val repeatInterval: Long = 4,
    private val repeatIntervalUnits: TimeUnit = TimeUnit.HOURS
) {
    fun scheduleUploadFakeKeysWork() {
        // The initial delay equals the period, so with the defaults the first run waits at least
        // four hours instead of starting at once.
        val workRequest = PeriodicWorkRequest
            .Builder(UploadFakeDiagnosisKeysWork::class.java, repeatInterval, repeatIntervalUnits)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()
            ).setInitialDelay(repeatInterval, repeatIntervalUnits)
            .build()
        workManager
            .enqueueUniquePeriodicWork(
                PERIODIC_UPLOAD_FAKE_KEYS,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
    }

    companion object {
        const val PERIODIC_UPLOAD_FAKE_KEYS = "upload_fake_diagnosis_keys_randomly"
    }
}
