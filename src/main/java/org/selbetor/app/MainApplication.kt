/*
 * Application subclass that, on every process start, cancels a fixed list of uniquely named
 * WorkManager jobs and supplies WorkManager's configuration through Configuration.Provider.
 */
package org.selbetor.app

import androidx.work.Configuration
import androidx.work.WorkManager
import io.flutter.app.FlutterApplication

class MainApplication : FlutterApplication(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // This getInstance call builds WorkManager using getWorkManagerConfiguration below.
        val workManager = WorkManager.getInstance(this)
        // Cancel background work registered under these names
        workManager.cancelUniqueWork("Set Diagnosis Keys Data Mapping")
        // Cancelling a name with no enqueued work does nothing, so these calls can repeat on every
        // launch.
        workManager.cancelUniqueWork("Remove Old Exposures")
        workManager.cancelUniqueWork("provide_diagnosis_keys_daily")
        workManager.cancelUniqueWork("provide_diagnosis_keys")
        workManager.cancelUniqueWork("upload_fake_diagnosis_keys")
        workManager.cancelUniqueWork("upload_fake_diagnosis_keys_randomly")
        workManager.cancelUniqueWork("background-en-check-task")
        workManager.cancelUniqueWork("background-fake-keys-upload-task")
    }

    /**
     * WorkManager starts on demand with this configuration the first time getInstance is called.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
