package app.exposure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import io.flutter.embedding.engine.FlutterEngineCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.selbetor.app.data.model.toFlutter
import org.selbetor.gaen.exposurenotification.ExposureNotificationManager
import org.selbetor.gaen.exposurenotification.asCovidExposureWindow

/**
 * Receives the end of an exposure check (ACTION_EXPOSURE_STATE_UPDATED or
 * ACTION_EXPOSURE_NOT_FOUND) and sends the exposure windows to the plugin's detectExposures sink
 * as a JSON list. Without a cached engine, or while Dart isn't listening, nothing is sent.
 */
class ExposureNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Null when no engine is cached under EN_PLUGIN or the plugin is not on it; the windows
        // are still read, but nothing is sent.
        val plugin = FlutterEngineCache.getInstance().get("EN_PLUGIN")?.plugins
            ?.get(ExposureNotificationsPlugin::class.java) as? ExposureNotificationsPlugin
        // goAsync keeps the broadcast open past onReceive; finish is reached on both success and
        // failure results.
        val pendingResult = goAsync()
        // Main dispatcher because event sinks are used on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            ExposureNotificationManager.instance(context).exposureWindows().onSuccess { windows ->
                plugin?.detectExposuresSink?.success(Gson().toJson(windows.map { it.asCovidExposureWindow().toFlutter() }))
            }
            pendingResult.finish()
        }
    }
}
