package org.selbetor.app

import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.EventChannel
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

        println("background task hand-over: UploadFakeDiagnosisKeysWork run once in the foreground")
        val engine = FlutterEngine(app)
        FlutterEngineCache.getInstance().put("EN_PLUGIN", engine)
        val request = OneTimeWorkRequestBuilder<UploadFakeDiagnosisKeysWork>().build()
        workManager.enqueue(request)
        while (!workManager.getWorkInfoById(request.id).get().state.isFinished) shadowOf(Looper.getMainLooper()).idle()
        println("  work -> ${workManager.getWorkInfoById(request.id).get().state}")
        engine.dartExecutor.binaryMessenger.listen("background-fake-keys-upload-task-launched", null, printing("background-fake-keys-upload-task-launched"))

        println("detectExposures: MainActivity started, two small key files handed to EN")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val keyFiles = listOf("1.zip", "2.zip").map { File(activity.cacheDir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) } }
        activity.flutterEngine.dartExecutor.binaryMessenger.listen("detectExposures", listOf(keyFiles.map { mapOf("path" to it.path) }), printing("detectExposures"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Dart side of an event channel: prints what comes. */
    private fun printing(channel: String) = object : EventChannel.EventSink {
        override fun success(event: Any?) = println("  $channel event: $event")
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = println("  error $errorCode")
        override fun endOfStream() = println("  end of stream")
    }
}
