/*
 * Checks how UploadFakeDiagnosisKeysWork signals the Dart side on the
 * "background-fake-keys-upload-task-launched" event channel. With an engine cached as "EN_PLUGIN"
 * (the foreground), a run gives a listener one null event. After launch(engine, true), a listen
 * stores the sink in the static globalChannel, and a run sends the task name to that sink. A
 * cancel clears the sink, so a run then sends nothing.
 */
package org.selbetor.app

import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.EventChannel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadFakeDiagnosisKeysWorkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val channelName = "background-fake-keys-upload-task-launched"
    /**
     * Records only successful events; errors and end of stream are ignored, so events holds
     * exactly what reached the listener.
     */
    private val events = mutableListOf<Any?>()
    private val sink = object : EventChannel.EventSink {
        override fun success(event: Any?) { events.add(event) }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
        override fun endOfStream() {}
    }

    // Both are statics: earlier tests may have left a sink, or an activity's engine as EN_PLUGIN.
    @Before
    fun startWithNoSinkAndNoAppEngine() {
        UploadFakeDiagnosisKeysWork.globalChannel = null
        FlutterEngineCache.getInstance().remove("EN_PLUGIN")
    }

    /** Enqueues the worker as the app does and waits, running the main looper, until it ends. */
    private fun runWork(): WorkInfo.State {
        // Runs the real worker class, not a test worker, so its own doWork is what gets checked.
        val request = OneTimeWorkRequestBuilder<UploadFakeDiagnosisKeysWork>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // Loops until the work reaches a finished state, idling the main looper on each pass so
        // that work posted there can run. A run that never finishes would hang the test.
        while (true) {
            val state = workManager.getWorkInfoById(request.id).get().state
            if (state.isFinished) return state
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun foregroundLaunchSendsOneNullEventToTheListener() {
        val engine = FlutterEngine(app)
        // Caching an engine under "EN_PLUGIN" is what makes this run a foreground one.
        FlutterEngineCache.getInstance().put("EN_PLUGIN", engine)
        // A sink stored by an earlier background listen gets no task name in the foreground.
        UploadFakeDiagnosisKeysWork.globalChannel = sink

        assertEquals(WorkInfo.State.SUCCEEDED, runWork())
        // The listen comes only after the run has finished and still receives one event.
        engine.dartExecutor.binaryMessenger.listen(channelName, null, sink)

        // The stored sink is the same object as the listener, so if a task name had been sent to
        // it, events would hold it as well.
        assertEquals(listOf(null), events)
        assertEquals(sink, UploadFakeDiagnosisKeysWork.globalChannel)
    }

    @Test
    fun backgroundRunSendsTheTaskNameToTheStoredSink() {
        val engine = FlutterEngine(app)
        // Sets up the background engine before anything listens; the listen alone sends no event,
        // as the next check shows.
        UploadFakeDiagnosisKeysWork.launch(engine, true)
        engine.dartExecutor.binaryMessenger.listen(channelName, null, sink)
        assertEquals(emptyList<Any?>(), events)

        assertEquals(WorkInfo.State.SUCCEEDED, runWork())

        // The run sends exactly one event, the task name, to the sink stored by the earlier
        // listen.
        assertEquals(listOf("background-fake-keys-upload-task"), events)
    }

    @Test
    fun backgroundRunAfterCancelSendsNothing() {
        val engine = FlutterEngine(app)
        UploadFakeDiagnosisKeysWork.launch(engine, true)
        val messenger = engine.dartExecutor.binaryMessenger
        messenger.listen(channelName, null, sink)
        // Cancelling before the run clears globalChannel, so the run finds no sink.
        messenger.cancel(channelName, null)

        assertEquals(WorkInfo.State.SUCCEEDED, runWork())

        assertEquals(null, UploadFakeDiagnosisKeysWork.globalChannel)
        assertEquals(emptyList<Any?>(), events)
    }
}
