package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Stand-in for the Flutter engine's FlutterEngine (the engine is a host program that is not rebuilt
 * here): runs no Dart code; it holds the messenger that the channels use and the plugins added to
 * it.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterEngineConnectionRegistry pluginRegistry;

    /**
     * Adds no generated plugins, unlike the real engine.
     */
    public FlutterEngine(Context context) {
        pluginRegistry = new FlutterEngineConnectionRegistry(
                new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), this));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterEngineConnectionRegistry getPlugins() {
        return pluginRegistry;
    }
}
