/*
 * Cancels four unique work names. "upload_fake_diagnosis_keys" differs from
 * FakeKeysUploadScheduler's name, so that scheduler's work is not cancelled here.
 */
package domain

import androidx.work.WorkManager

class ObsoleteWorkCanceller(
    private val workManager: WorkManager,
) {
    fun cancelObsoleteWork() {
        workManager.cancelUniqueWork("Set Diagnosis Keys Data Mapping")
        workManager.cancelUniqueWork("provide_diagnosis_keys_daily")
        workManager.cancelUniqueWork("Remove Old Exposures")
        workManager.cancelUniqueWork("upload_fake_diagnosis_keys")
    }
}
