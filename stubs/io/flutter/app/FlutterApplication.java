package io.flutter.app;

import android.app.Application;

/**
 * Stand-in for the Flutter engine's FlutterApplication (the engine is a host program that is not
 * rebuilt here): a plain Application.
 */
public class FlutterApplication extends Application {
}
