package org.selbetor.app

import h0.v_2
import u5.a_2

class MainApplication : a_2() {

    /**
     * This runs on every process start, so the same names are passed again on each launch.
     */
    override fun onCreate() {
        // The base class setup runs first, so anything it initialises is ready before the calls
        // below use this application as context.
        super.onCreate()
        val workManager = v_2.i(this)
        // Cancel background work registered under these names
        workManager.c("Set Diagnosis Keys Data Mapping")
        workManager.c("Remove Old Exposures")
        workManager.c("provide_diagnosis_keys_daily")
        workManager.c("provide_diagnosis_keys")
        workManager.c("upload_fake_diagnosis_keys")
        workManager.c("upload_fake_diagnosis_keys_randomly")
        workManager.c("background-en-check-task")
        workManager.c("background-fake-keys-upload-task")
    }
}
