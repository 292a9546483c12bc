package io.flutter.embedding.engine.plugins.activity;

/**
 * Stand-in for the Flutter engine's ActivityAware interface (the engine is a host program that is
 * not rebuilt here): a plugin that is told about the activity its engine is attached to.
 */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
