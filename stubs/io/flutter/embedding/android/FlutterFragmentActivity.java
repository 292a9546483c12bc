package io.flutter.embedding.android;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/**
 * Stand-in for the Flutter engine's FlutterFragmentActivity (the engine is a host program that is
 * not rebuilt here): a FragmentActivity that makes its FlutterEngine in onCreate, lets the app
 * configure it, attaches the engine's ActivityAware plugins to itself and hands activity results
 * to them. It shows no Flutter view.
 */
public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;
    private ActivityPluginBinding activityPluginBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        activityPluginBinding = new ActivityPluginBinding(this);
        // Plugins are never detached; the real activity detaches them when it is destroyed.
        flutterEngine.getPlugins().attachToActivity(activityPluginBinding);
    }

    /** The app adds its plugins and channels here. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityPluginBinding.onActivityResult(requestCode, resultCode, data);
    }
}
