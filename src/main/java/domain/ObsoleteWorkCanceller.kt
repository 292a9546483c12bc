package domain

import e0.p_2

class ObsoleteWorkCanceller(
    private val workManager: p_2,
) {
    fun cancelObsoleteWork() {
        // None of these names match the ones in current use, such as "provide_diagnosis_keys" or
        // "upload_fake_diagnosis_keys_randomly".
        workManager.c("Set Diagnosis Keys Data Mapping")
        workManager.c("provide_diagnosis_keys_daily")
        workManager.c("Remove Old Exposures")
        workManager.c("upload_fake_diagnosis_keys")
    }
}
