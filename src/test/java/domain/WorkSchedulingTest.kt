package domain

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkSchedulingTest {
    class IdleWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    private val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())

    private fun states(name: String) = workManager.getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun obsoleteWorkIsCancelledByItsFourNames() {
        val names = listOf(
            "Set Diagnosis Keys Data Mapping", "provide_diagnosis_keys_daily",
            "Remove Old Exposures", "upload_fake_diagnosis_keys", "provide_diagnosis_keys"
        )
        for (name in names) {
            val request = OneTimeWorkRequestBuilder<IdleWorker>().setInitialDelay(1, TimeUnit.DAYS).build()
            workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request).result.get()
        }

        ObsoleteWorkCanceller(workManager).cancelObsoleteWork()

        for (name in names.dropLast(1)) {
            assertEquals(listOf(WorkInfo.State.CANCELLED), states(name))
        }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states("provide_diagnosis_keys"))
    }
}
