/*
 * Checks two helpers against WorkManager under Robolectric. ObsoleteWorkCanceller must cancel
 * unique work under four names and leave "provide_diagnosis_keys" untouched.
 * FakeKeysUploadScheduler must enqueue periodic unique work that needs a connected network and a
 * battery that is not low. Work placed by the test uses a one-day delay and a worker that only
 * succeeds, so it stays ENQUEUED unless something cancels it.
 */
package domain

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkSchedulingTest {
    /**
     * Does nothing and succeeds; it gives the test requests that can sit in the queue.
     */
    class IdleWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    private val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Blocks on the future and lists the state of every work item under the unique name.
     */
    private fun states(name: String) = workManager.getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun obsoleteWorkIsCancelledByItsFourNames() {
        val names = listOf(
            "Set Diagnosis Keys Data Mapping", "provide_diagnosis_keys_daily",
            "Remove Old Exposures", "upload_fake_diagnosis_keys", "provide_diagnosis_keys"
        )
        for (name in names) {
            // The one-day delay keeps the request ENQUEUED, so CANCELLED below can only come from
            // the canceller.
            val request = OneTimeWorkRequestBuilder<IdleWorker>().setInitialDelay(1, TimeUnit.DAYS).build()
            // Waiting on result makes sure the work is stored before the canceller runs.
            workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request).result.get()
        }

        ObsoleteWorkCanceller(workManager).cancelObsoleteWork()

        // dropLast(1) skips "provide_diagnosis_keys", which must survive and is checked on its own
        // below.
        for (name in names.dropLast(1)) {
            assertEquals(listOf(WorkInfo.State.CANCELLED), states(name))
        }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states("provide_diagnosis_keys"))
    }

    @Test
    fun fakeKeysUploadIsScheduledPeriodicallyOnNetworkAndBattery() {
        FakeKeysUploadScheduler(workManager).scheduleUploadFakeKeysWork()

        // single() also checks that scheduling put exactly one work item under that name.
        val info = workManager.getWorkInfosForUniqueWork("upload_fake_diagnosis_keys_randomly").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        // WorkInfo 2.8.1 has no constraints: read the stored WorkSpec, off the main thread.
        val dao = (workManager as WorkManagerImpl).workDatabase.workSpecDao()
        // The !! makes the test fail outright if no WorkSpec is stored for the id.
        val spec = CompletableFuture.supplyAsync { dao.getWorkSpec(info.id.toString())!! }.get()
        assertTrue(spec.isPeriodic)
        assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)
        assertTrue(spec.constraints.requiresBatteryNotLow())
    }
}
