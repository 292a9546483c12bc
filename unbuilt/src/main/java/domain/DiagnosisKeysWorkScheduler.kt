/*
 * Builds a six-hour periodic request for ProvideDiagnosisKeysWork that requires a connected
 * network, with linear backoff. It then passes the request to workManager together with the unique
 * name provide_diagnosis_keys and the KEEP policy.
 */
package domain

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import e0.a_2
import e0.p_2
import java.util.concurrent.TimeUnit
import org.selbetor.app.ProvideDiagnosisKeysWork

class DiagnosisKeysWorkScheduler(
    private val workManager: p_2
) {
    fun schedulePeriodicDiagnosisKeysWork() {
        val workRequest = PeriodicWorkRequest
            .Builder(ProvideDiagnosisKeysWork::class.java, 6, TimeUnit.HOURS)
            .f(
                a_2.a_3()
                    .b(NetworkType.CONNECTED)
                    .c(true)
                    .f(true)
                    .a()
            ).g(6, TimeUnit.HOURS)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                TimeUnit.HOURS.toMillis(6L / 2), TimeUnit.MILLISECONDS
            ).build()
        workManager
            .f(
                PERIODIC_PROVIDE_DIAGNOSIS_KEYS,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
    }

    companion object {
        const val PERIODIC_PROVIDE_DIAGNOSIS_KEYS = "provide_diagnosis_keys"
    }
}
