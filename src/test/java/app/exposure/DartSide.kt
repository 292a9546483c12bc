package app.exposure

import android.os.Looper
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.exposurenotification.DeviceExposureNotificationClient
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.selbetor.app.MainActivity
import org.selbetor.gaen.exposurenotification.ExposureNotificationManager

/**
 * Test helper: starts MainActivity on a fresh device and plays the Dart side of its engine.
 */
class DartSide {
    val activity: MainActivity
    val messenger: BinaryMessenger
    val device: DeviceExposureNotificationClient

    init {
        // The manager keeps its client in a static; each test's Application gets a fresh device.
        ExposureNotificationManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        messenger = activity.flutterEngine.dartExecutor.binaryMessenger
        device = Nearby.getExposureNotificationClient(activity) as DeviceExposureNotificationClient
    }

    /**
     * Runs whatever is queued on the main looper, including channel replies.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Invokes a method and waits up to 5 s for its reply: the value, "error:CODE" or
     * "notImplemented".
     */
    fun call(channel: String, method: String, arguments: Any? = null): Any? {
        val replies = mutableListOf<Any?>()
        messenger.invokeMethod(channel, method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { replies += result }
            override fun error(code: String, message: String?, details: Any?) { replies += "error:$code" }
            override fun notImplemented() { replies += "notImplemented" }
        })
        // Polls until a reply comes or 5 s pass; single() then fails on none or on several.
        val deadline = System.currentTimeMillis() + 5000
        do {
            idle()
        } while (replies.isEmpty() && System.currentTimeMillis() < deadline)
        return replies.single()
    }

    /** Listens on an event channel; the list gets each event, and each error as "error:CODE". */
    fun listen(channel: String, arguments: Any? = null): List<Any?> {
        val events = mutableListOf<Any?>()
        messenger.listen(channel, arguments, object : EventChannel.EventSink {
            override fun success(event: Any?) { events.add(event) }
            override fun error(code: String, message: String?, details: Any?) { events.add("error:$code") }
            override fun endOfStream() {}
        })
        // Idles once, so events sent straight after listening are already in the list.
        idle()
        // The list is live: later events keep arriving in it after return.
        return events
    }
}
