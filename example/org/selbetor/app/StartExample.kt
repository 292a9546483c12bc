package org.selbetor.app

import androidx.work.WorkManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start example: Robolectric starts MainApplication from the manifest, then each job is run
 * once, playing the Dart side, and what comes back is printed. Run it with `mvn -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("app start: ${app.javaClass.name} started; unique work now under the eight old names:")
        val workManager = WorkManager.getInstance(app)
        for (name in listOf("provide_diagnosis_keys", "background-fake-keys-upload-task")) {
            println("  $name -> ${workManager.getWorkInfosForUniqueWork(name).get().map { it.state }}")
        }
    }
}
