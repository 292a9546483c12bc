package org.selbetor.app

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.EventChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * A worker that hands its task to the Flutter side: to the app's running engine (cached as
 * EN_PLUGIN) in the foreground, else to a new engine, and in the background also to the stored sink.
 */
abstract class BaseWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    abstract val taskName: String
    abstract val channel: EventChannel.EventSink?
    abstract fun launchTask(flutterEngine: FlutterEngine, isInBackground: Boolean)

    // Flutter engines and sinks are used on the main thread only.
    override suspend fun doWork(): Result = withContext(Dispatchers.Main) {
        val appEngine = FlutterEngineCache.getInstance().get("EN_PLUGIN")
        // No cached engine means the app is not running, so the work counts as background.
        val isInBackground = appEngine == null
        Logger.log("BaseWork:$taskName:Background:$isInBackground")
        // In the background a new engine is created for each run.
        launchTask(appEngine ?: FlutterEngine(applicationContext), isInBackground)
        // The sink is told only in the background; a null channel sends nothing.
        if (isInBackground) channel?.success(taskName)
        // Returns success even when there is no sink; only a throwing launchTask fails the work.
        Result.success()
    }
}
