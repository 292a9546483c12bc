/*
 * Bridges Flutter and the exposure notification view model. One method channel answers one-shot
 * queries, and four event channels each store their sink and start a view model action in
 * onListen. Results come back through view model LiveData observed in onAttachedToActivity, which
 * forwards them to whichever sinks are set. Sinks are null before Dart listens and after it
 * cancels, so results produced then are dropped. viewModel is lateinit, so a listener that runs
 * before onAttachedToActivity or the Context constructor sets it throws
 * UninitializedPropertyAccessException.
 */
package app.exposure

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.nearby.exposurenotification.ExposureNotificationStatus
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import logging.Logger
import org.selbetor.gaen.exposurenotification.Failure
import util.eventObserver

class ExposureNotificationsPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

  private lateinit var channel : MethodChannel

  private lateinit var viewModel : MainViewModel

  companion object {
    /**
     * Sent to Dart as the error code argument of EventSink.error.
     */
    private const val ERROR_TEK_HISTORY_FETCH_FAILED = "TEK_HISTORY_FETCH_FAILED"
    private const val ERROR_UNKNOWN_EN_ERROR = "UNKNOWN_EN_ERROR"
    private const val ERROR_REJECTED_EN_PERMISSION = "REJECTED_EN_PERMISSION"
    private const val ERROR_REJECTED_TEK_HISTORY_PERMISSION = "REJECTED_TEK_HISTORY_PERMISSION"
  }

  /**
   * Event channel to notify state of the exposure detection job to the dart land.
   */
  var detectExposuresSink: EventSink? = null

  /**
   * Event channel to notify state of the EN system to the dart land.
   */
  var enStatusSink: EventSink? = null

  /**
   * Event channel to return status of EN activation to the dart land.
   */
  private var enableSink: EventSink? = null

  /**
   * Event channel to return TEK history to the dart land.
   */
  private var tekHistorySink: EventSink? = null

   /**
    * Builds the view model without an activity. onAttachedToActivity later replaces it with the
    * activity-scoped instance.
    */
   constructor(context: Context) {
     viewModel =  MainViewModel(context)
   }

  constructor() {}

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    // The cast throws ClassCastException unless the host is a FlutterFragmentActivity. That type
    // gives both the ViewModelStoreOwner and the LifecycleOwner used below.
    val activity = binding.activity as FlutterFragmentActivity
    viewModel = ViewModelProvider(activity, MainViewModelFactory(activity))
            .get(MainViewModel::class.java)
    // A null history is reported as an error on the TEK stream, and any other value is sent as
    // data.
    viewModel.keyHistoryView.observe(activity, Observer {
      if (it == null) {
        tekHistorySink?.error(ERROR_TEK_HISTORY_FETCH_FAILED, null, null)
      } else {
        tekHistorySink?.success(it)
      }
    })

    viewModel.enabledStateView.observe(activity, Observer {
        enStatusSink?.success(it)
    })
    // Success sends true. Any failure sends the same generic error code, whatever its Failure
    // type.
    viewModel.enableResultView.observe(activity, Observer {
        it.getOrNull()?.let {
            enableSink?.success(true)
        }
        it.exceptionOrNull()?.let { e ->
            e as Failure
            // TODO: differentiate?
            enableSink?.error(ERROR_UNKNOWN_EN_ERROR, null, null)
        }
    })

    // Only RejectedOptIn is handled here, and other failures are ignored. The rejection is
    // reported on both the enable and TEK history streams.
    activity.eventObserver(viewModel.failures) {
        when (it) {
            Failure.EnStatus.RejectedOptIn -> {
                enableSink?.error(ERROR_REJECTED_EN_PERMISSION, null, null)
                tekHistorySink?.error(ERROR_REJECTED_TEK_HISTORY_PERMISSION, null, null)
            }
        }
    }
    // Starts the system resolution UI. Its outcome returns through the activity result listener
    // with the same request code.
    activity.eventObserver(viewModel.resolutions) {
        it.apiException.status.startResolutionForResult(activity, it.requestCode)
    }

    // The listener returns handleActivityResult's boolean, so results for codes with no pending
    // resolution are left to other listeners.
    binding.addActivityResultListener { requestCode, resultCode, _ ->
        viewModel.handleActivityResult(requestCode, resultCode)
    }
  }

  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
  }

  override fun onDetachedFromActivity() {
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    // Stores the engine under "EN_PLUGIN" so other code can fetch it from FlutterEngineCache.
    FlutterEngineCache.getInstance().put("EN_PLUGIN", flutterPluginBinding.flutterEngine)
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "exposure-notifications")
    channel.setMethodCallHandler(this)
    /**
     * Notifies dart land of the state of the EN system.
     */
    EventChannel(flutterPluginBinding.binaryMessenger, "enStatus").setStreamHandler(
        object : EventChannel.StreamHandler {
          override fun onListen(args: Any?, events: EventSink?) {
            Logger.debug("Start listening for EN status")
            enStatusSink = events
            // The status arrives asynchronously through the enabledStateView observer, which sends
            // it to the sink stored above.
            viewModel.sendEnStatus()
          }

          override fun onCancel(args: Any?) {
            enStatusSink = null
          }
        }
    )
    /**
     * Notifies dart land of the current TEK history.
     */
    EventChannel(flutterPluginBinding.binaryMessenger, "tekHistory").setStreamHandler(
        object : EventChannel.StreamHandler {
          override fun onListen(args: Any?, events: EventSink?) {
            tekHistorySink = events
            // The loaded history comes back through the keyHistoryView observer, not from this
            // call.
            viewModel.loadKeyHistory()
          }

          override fun onCancel(args: Any?) {
            tekHistorySink = null
          }
        }
    )
    /**
     * Receives request to enable EN and notifies dart land of the completion state.
     * Event stream is used as a callback to notify dart land of completion.
     */
    EventChannel(flutterPluginBinding.binaryMessenger, "enableExposureNotifications").setStreamHandler(
        object : EventChannel.StreamHandler {
          override fun onListen(args: Any?, events: EventSink?) {
              enableSink = events
              // Listening is itself the enable request. The result arrives through
              // enableResultView, or through failures if opt-in is rejected.
              viewModel.setEnabled(true)
          }

          override fun onCancel(args: Any?) {
              enableSink = null
          }
        }
    )
    /**
     * Processes exposures using given keys and notifies dart land of the completion state.
     * Event stream is used as a callback to notify dart land of completion.
     */
    EventChannel(flutterPluginBinding.binaryMessenger, "detectExposures").setStreamHandler(
        object : EventChannel.StreamHandler {
          override fun onListen(args: Any?, events: EventSink?) {
            detectExposuresSink = events
            // args must be a list whose first element is a list of maps with a "path" string. For
            // example, [[{"path": "/a.zip"}, null]] gives ["/a.zip"], and entries without a string
            // path are skipped.
            val paramList = args as? List<Any?>

            paramList?.get(0).also { keys ->
              val keysMap = keys as? List<Map<String?, Any>?>
              if (keysMap == null) {
                // Returns from onListen, since also is inline. The sink stays set, but no
                // detection starts.
                return
              }

              viewModel.provideDiagnosisKeys(keysMap.mapNotNull { it?.get("path") as? String })
            }
          }

          override fun onCancel(args: Any?) {
              detectExposuresSink = null
          }
        }
    )
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    // Only the method handler is cleared. The event channel handlers and sinks are left as they
    // are.
    channel.setMethodCallHandler(null)
  }


  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "isBluetoothDisabled" -> {
        // Reading it.result throws when the Task failed. That is caught here and reported to Dart
        // as false.
        viewModel.enStatusTask.addOnCompleteListener {
            try {
                @Suppress("UNCHECKED_CAST")
                val errors = it.result as Set<ExposureNotificationStatus>
                result.success(errors.contains(ExposureNotificationStatus.BLUETOOTH_DISABLED))
            } catch(e: Exception) {
                Logger.error(e, "Couldn't get status of EN: ${e.localizedMessage}")
                result.success(false)
            }
        }
      }
      "isEnEnabled" -> {
        viewModel.enabledTask.addOnCompleteListener {
            try {
                // A failed task is reported as false rather than as an error.
                result.success(it.result)
            } catch(e: Exception) {
                Logger.error(e, "Couldn't get status of EN activation: ${e.localizedMessage}")
                result.success(false)
            }
        }
      }
      "disableExposureNotifications" -> {
        // Replies at once, without waiting for the disable to finish.
        viewModel.setEnabled(false)
        result.success(null)
      }
      "diagnosisKeysDataMapping" -> {
          // The arguments must be a String, or the cast throws.
          viewModel.setDiagnosisKeysDataMapping(call.arguments as String)
          result.success(null)
      }
      else -> {
        result.notImplemented()
      }
    }
  }
}
