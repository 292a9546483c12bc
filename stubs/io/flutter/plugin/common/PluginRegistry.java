package io.flutter.plugin.common;

import android.content.Intent;

/**
 * Stand-in for the Flutter engine's io.flutter.plugin.common.PluginRegistry (the engine is a host
 * program that is not rebuilt here): only its activity result listener.
 */
public interface PluginRegistry {
    interface ActivityResultListener {
        /** Answers whether this listener consumed the result. */
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
