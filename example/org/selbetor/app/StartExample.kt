/*
 * Runs the app's startup and each Flutter-facing feature once under Robolectric, printing what
 * comes back instead of asserting it. A DartSide drives MainActivity's engine: method calls go
 * through call(), and event channels go through listen(). The list that listen() returns keeps
 * growing as events arrive, so printing it later shows everything sent since. Consent prompts are
 * answered by taking the next started activity from the shadow and feeding its request code back
 * with RESULT_OK. The steps share one WorkManager, one device client and the app's cache directory
 * and databases, so their order matters: the early work request must exist before onCreate runs,
 * and the legacy rows must be written before data-migration is asked.
 */
package org.selbetor.app

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.os.Looper
import app.exposure.DartSide
import com.google.android.gms.nearby.exposurenotification.ExposureWindow
import com.google.android.gms.nearby.exposurenotification.ScanInstance
import androidx.room.Room
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.selbetor.app.data.AppDatabase
import preferences.UserPreferencesImpl

/**
 * The start example: Robolectric starts MainApplication from the manifest and MainActivity, then
 * each job is run once, playing the Dart side, and what comes back is printed. Run it with
 * `mvn -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        println("app start: ${app.javaClass.name} started")
        val workManager = WorkManager.getInstance(app)
        // A one-day delay keeps this request from running during the example, so its state
        // afterwards shows only what onCreate did to it.
        val old = OneTimeWorkRequestBuilder<UploadFakeDiagnosisKeysWork>().setInitialDelay(1, TimeUnit.DAYS).build()
        // KEEP leaves any work already under the name in place; result.get() blocks until the
        // enqueue has been applied.
        workManager.enqueueUniqueWork("provide_diagnosis_keys", ExistingWorkPolicy.KEEP, old).result.get()
        // onCreate runs a second time here, now with the earlier request already queued under that
        // name.
        app.onCreate()
        println("  next launch: work of an earlier version under provide_diagnosis_keys -> ${workManager.getWorkInfoById(old.id).get().state}")

        val dart = DartSide()
        println("MainActivity started; the Dart side calls exposure-notifications:")
        // The Bluetooth adapter is switched on first, so isBluetoothDisabled is answered with
        // Bluetooth on.
        dart.activity.getSystemService(BluetoothManager::class.java)!!.adapter.enable()
        // unknownMethod shows which of a value, error:CODE or notImplemented the channel gives for
        // a name it doesn't handle.
        for (method in listOf("isBluetoothDisabled", "isEnEnabled", "unknownMethod")) {
            println("  $method -> ${dart.call("exposure-notifications", method)}")
        }
        // Days since onset are JSON object keys and so strings, matching the Map<String, Int> that
        // Gson fills.
        val mapping = """{"daysSinceOnsetToInfectiousness":{"0":2},"infectiousnessWithoutOnset":1,"defaultReportType":1}"""
        // The second half reads the mapping back from the device client, showing what it holds
        // after the call.
        println("  diagnosisKeysDataMapping -> ${dart.call("exposure-notifications", "diagnosisKeysDataMapping", mapping)}" +
            "; the service holds ${dart.device.diagnosisKeysDataMapping.result.daysSinceOnsetToInfectiousness}")
        // The list is printed again later because each enStatus event is appended to it as it
        // arrives.
        val statuses = dart.listen("enStatus")
        println("  enStatus on listen -> $statuses")

        // The user approves the consent prompt that the app shows.
        fun approve(channel: String) {
            // Takes the next activity started for a result off the shadow's queue; that is the
            // prompt, and its request code routes the answer.
            val prompt = shadowOf(dart.activity).nextStartedActivityForResult
            println("$channel: consent prompt ${prompt.intent.action} (request ${prompt.requestCode}); the user approves")
            // Answers with RESULT_OK and no data intent, as if the user approved.
            shadowOf(dart.activity).callOnActivityResult(prompt.requestCode, Activity.RESULT_OK, null)
            // Runs the main looper so the app's handling of the answer, and any events it sends,
            // finish before anything is printed.
            dart.idle()
        }
        // Subscribing starts the enable request, whose prompt approve() then answers.
        val enable = dart.listen("enableExposureNotifications")
        approve("enableExposureNotifications")
        println("  enableExposureNotifications -> $enable, enStatus -> $statuses")

        val history = dart.listen("tekHistory")
        approve("tekHistory")
        println("  tekHistory -> $history")

        // Turns EN off, then asks isEnEnabled; the statuses list, printed again, now holds every
        // status event since subscribing.
        println("  disableExposureNotifications -> ${dart.call("exposure-notifications", "disableExposureNotifications")}" +
            ", isEnEnabled -> ${dart.call("exposure-notifications", "isEnEnabled")}, enStatus -> $statuses")

        println("background task hand-over: UploadFakeDiagnosisKeysWork run once in the foreground")
        val request = OneTimeWorkRequestBuilder<UploadFakeDiagnosisKeysWork>().build()
        workManager.enqueue(request)
        // BaseWork runs its task on Dispatchers.Main, so the main looper has to be idled until the
        // work reaches a finished state.
        while (!workManager.getWorkInfoById(request.id).get().state.isFinished) shadowOf(Looper.getMainLooper()).idle()
        println("  work -> ${workManager.getWorkInfoById(request.id).get().state}")
        println("  background-fake-keys-upload-task-launched events -> ${dart.listen("background-fake-keys-upload-task-launched")}")

        // Both files have to exist: with a missing path, detectExposures sends no event at all, as
        // DetectExposuresTest shows.
        val keyFiles = listOf("1.zip", "2.zip").map { File(app.cacheDir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) } }
        println("detectExposures: two small key files handed to EN")
        // The argument is a one-element list whose single element is the list of {"path": ...}
        // maps, one per file.
        println("  detectExposures events -> ${dart.listen("detectExposures", listOf(keyFiles.map { mapOf("path" to it.path) }))}")
        // Window fields in order: date 1700000000000 ms, reportType 1, infectiousness 2,
        // calibrationConfidence 0, and one scan with typical attenuation 60 dB, minimum 55 dB and
        // 300 s since the last scan.
        dart.device.addExposureWindow(ExposureWindow(1700000000000, 1, 2, 0, listOf(ScanInstance(60, 55, 300))))
        // The same files are handed over again, now with a window on the device to report.
        println("  after an encounter -> ${dart.listen("detectExposures", listOf(keyFiles.map { mapOf("path" to it.path) }))}")

        println("legacy data migration: a legacy database and preferences, asked on data-migration")
        // Creates the legacy database under the name database.db, writes to it with raw SQL and
        // closes it before data-migration is asked.
        Room.databaseBuilder(app, AppDatabase::class.java, "database.db").build().apply {
            // uploaded is 1 because the diagnoses source returns only uploaded reports; with a
            // single such report, revision-1 is also the newest report's token.
            openHelper.writableDatabase.execSQL("INSERT INTO positive_diagnosis_report (id, verified, uploaded, reportDate, revisionToken) VALUES ('report-1', 1, 1, 1700000000000, 'revision-1')")
            close()
        }
        // Two preferences are written through UserPreferencesImpl, each kept under its property
        // name.
        UserPreferencesImpl(app).apply { selectedCommunity = "community-1"; isOnboardingCompleted = true }
        // getDiagnoses is asked before and after removeDiagnoses, so the two replies show what
        // removal left.
        for (key in listOf("getSelectedCommunity", "getIsOnboardingCompleted", "getDiagnoses", "getRevisionToken", "removeDiagnoses", "getDiagnoses")) {
            println("  $key -> ${dart.call("data-migration", key)}")
        }
    }
}
