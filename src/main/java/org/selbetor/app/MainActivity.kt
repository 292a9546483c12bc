package org.selbetor.app

import app.exposure.ExposureNotificationsPlugin
import domain.MigrateDataUseCase
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app's one screen: the Flutter UI, with the exposure notifications plugin on its engine.
 */
class MainActivity : FlutterFragmentActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // The plugin is registered on this activity's engine.
        flutterEngine.plugins.add(ExposureNotificationsPlugin())
        // The method name is the key; the use case reads or removes it off the main thread.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "data-migration").setMethodCallHandler { call, result ->
            MainScope().launch { result.success(MigrateDataUseCase.getOrCreate(applicationContext)(call.method)) }
        }
    }
}
