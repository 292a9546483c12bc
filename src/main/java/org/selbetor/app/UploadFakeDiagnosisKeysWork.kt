/*
 * Background work that, when launched, opens a Flutter event channel and keeps the sink Flutter
 * subscribes with in a companion field shared by all instances. Its channel property reads that
 * field. launchTask only calls Launcher.launch, which sets a LaunchListener on the channel. When
 * Flutter subscribes, the sink is stored and, for foreground launches only, a null success event
 * is sent. When Flutter cancels, the shared sink is cleared.
 */
package org.selbetor.app

import android.content.Context
import androidx.work.WorkerParameters
import io.flutter.embedding.engine.FlutterEngine
import logging.Logger
import io.flutter.plugin.common.EventChannel

class UploadFakeDiagnosisKeysWork(context: Context, workerParams: WorkerParameters) : BaseWork(context, workerParams) {

    override val taskName = "background-fake-keys-upload-task"

    /**
     * Read from the shared field on each access, so it is null before Flutter subscribes and again
     * after it cancels.
     */
    override val channel: EventChannel.EventSink?
        get() = globalChannel
    override fun launchTask(flutterEngine: FlutterEngine, isInBackground: Boolean) {
        launch(flutterEngine, isInBackground)
    }

    companion object Launcher {
        var globalChannel: EventChannel.EventSink? = null
        fun launch(engine: FlutterEngine, isInBackground: Boolean) {
            val launchChannel = EventChannel(engine.dartExecutor.binaryMessenger, "background-fake-keys-upload-task-launched")
            launchChannel.setStreamHandler(LaunchListener(isInBackground))
        }

        class LaunchListener(private val isInBackground: Boolean) : EventChannel.StreamHandler {

            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                Logger.log("BackgroundTaskLaunched:Subscribed:dummy:$isInBackground")
                Logger.log("BackgroundTaskLaunched:Events Local Channel:$events")
                Logger.log("BackgroundTaskLaunched:Events Global Channel:$globalChannel")
                // Each new subscription replaces the stored sink, so the latest listener wins.
                globalChannel = events
                // Background launches store the sink but send no launch event.
                if (isInBackground) return
                events?.success(null)
            }

            override fun onCancel(arguments: Any?) {
                Logger.log("BackgroundTaskLaunched:Unsubscribed:Background:$isInBackground")
                globalChannel = null
            }
        }
    }
}
