package org.selbetor.app

import android.os.Looper
import androidx.room.Room
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.selbetor.app.data.AppDatabase
import preferences.UserPreferencesImpl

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
        engine.dartExecutor.binaryMessenger.listen("background-fake-keys-upload-task-launched", null, object : EventChannel.EventSink {
            override fun success(event: Any?) = println("  background-fake-keys-upload-task-launched event: $event")
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = println("  error $errorCode")
            override fun endOfStream() = println("  end of stream")
        })

        println("legacy data migration: a legacy database and preferences, asked on data-migration")
        Room.databaseBuilder(app, AppDatabase::class.java, "database.db").build().apply {
            openHelper.writableDatabase.execSQL("INSERT INTO positive_diagnosis_report (id, verified, uploaded, reportDate, revisionToken) VALUES ('report-1', 1, 1, 1700000000000, 'revision-1')")
            close()
        }
        UserPreferencesImpl(app).apply { selectedCommunity = "community-1"; isOnboardingCompleted = true }
        val messenger = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine.dartExecutor.binaryMessenger
        for (key in listOf("getSelectedCommunity", "getIsOnboardingCompleted", "getDiagnoses", "getRevisionToken", "removeDiagnoses", "getDiagnoses")) {
            var replied = false
            messenger.invokeMethod("data-migration", key, null, object : MethodChannel.Result {
                override fun success(result: Any?) { replied = true; println("  $key -> $result") }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { replied = true; println("  $key error $errorCode") }
                override fun notImplemented() { replied = true; println("  $key not implemented") }
            })
            while (!replied) shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
