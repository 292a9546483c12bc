package io.flutter.embedding.engine.plugins;

/**
 * Stand-in for the Flutter engine's plugin registry interface (the engine is a host program that is
 * not rebuilt here).
 */
public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);
}
