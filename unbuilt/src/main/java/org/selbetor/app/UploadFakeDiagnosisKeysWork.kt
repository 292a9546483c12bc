package org.selbetor.app

import android.content.Context
import androidx.work.WorkerParameters
import io.flutter.embedding.engine.FlutterEngine
import logging.Logger
import v5.c_2

/**
 * Worker that hands the fake-keys upload task to the Flutter side through the event sink kept in
 * globalChannel.
 */
class UploadFakeDiagnosisKeysWork(context: Context, workerParams: WorkerParameters) : BaseWork(context, workerParams) {

    override val taskName = "background-fake-keys-upload-task"

    override val channel: c_2.b_2?
        get() = globalChannel
    override fun launchTask(flutterEngine: FlutterEngine, isInBackground: Boolean) {
        launch(flutterEngine, isInBackground)
    }

    companion object Launcher {
        /**
         * Holds the sink of the latest subscriber; replaced on each subscribe and cleared on
         * cancel, so it is null while nobody listens.
         */
        var globalChannel: c_2.b_2? = null
        fun launch(engine: FlutterEngine, isInBackground: Boolean) {
            val launchChannel = c_2(engine.h().j(), "background-fake-keys-upload-task-launched")
            launchChannel.d(LaunchListener(isInBackground))
        }

        class LaunchListener(private val isInBackground: Boolean) : c_2.d_2 {

            /**
             * On subscribe the sink is stored first so later background runs can use it; in the
             * foreground one null event is sent at once to signal the launch.
             */
            override fun b(p0: Any?, events: c_2.b_2?) {
                Logger.log("BackgroundTaskLaunched:Subscribed:dummy:$isInBackground")
                Logger.log("BackgroundTaskLaunched:Events Local Channel:$events")
                Logger.log("BackgroundTaskLaunched:Events Global Channel:$globalChannel")
                globalChannel = events
                if (isInBackground) return
                events?.b(null)
            }

            /**
             * Cancel clears the shared sink, so a later background run sees null and has nothing
             * to send to.
             */
            override fun a(p0: Any?) {
                Logger.log("BackgroundTaskLaunched:Unsubscribed:Background:$isInBackground")
                globalChannel = null
            }
        }
    }
}
