/*
 * Checks that MainApplication.onCreate cancels unique work left by earlier app versions. Work
 * enqueued under "provide_diagnosis_keys" before the call must be CANCELLED after it. Robolectric
 * already ran onCreate while setting up the application, so the test calls it a second time after
 * enqueuing.
 */
package org.selbetor.app

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.ExistingWorkPolicy
import androidx.work.Worker
import androidx.work.WorkerParameters
import android.content.Context
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    class IdleWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    @Test
    fun nextLaunchCancelsWorkOfEarlierVersions() {
        // Under Robolectric the application is the app's own MainApplication, so the cast holds.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val workManager = WorkManager.getInstance(app)
        // The one-day delay keeps the work ENQUEUED, so only a cancel can change its state.
        val request = OneTimeWorkRequestBuilder<IdleWorker>().setInitialDelay(1, TimeUnit.DAYS).build()
        // Waits until the work is stored, so onCreate finds it.
        workManager.enqueueUniqueWork("provide_diagnosis_keys", ExistingWorkPolicy.KEEP, request).result.get()

        app.onCreate()

        // single() also checks that no second work item appeared under the name.
        val info = workManager.getWorkInfosForUniqueWork("provide_diagnosis_keys").get().single()
        assertEquals(WorkInfo.State.CANCELLED, info.state)
    }
}
