package org.selbetor.app

import app.exposure.ExposureNotificationsPlugin
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The app's one screen: the Flutter UI, with the exposure notifications plugin on its engine.
 */
class MainActivity : FlutterFragmentActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(ExposureNotificationsPlugin())
    }
}
