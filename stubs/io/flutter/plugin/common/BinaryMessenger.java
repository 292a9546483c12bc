package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's BinaryMessenger (the engine is a host program that is not
 * rebuilt here): the channels' handlers by channel name, and the calls of the Dart side on them.
 * The real engine carries encoded messages to the platform thread; here the Dart side's calls
 * reach the handlers directly, on the caller's thread.
 */
public class BinaryMessenger {
    /**
     * Unlike the real engine, listen goes straight to onListen, so a second listen is not preceded
     * by onCancel.
     */
    private final Map<String, Object> handlers = new HashMap<>();

    void setMessageHandler(String channel, Object handler) {
        handlers.put(channel, handler);
    }

    /**
     * Dart side: calls a method. A channel without a handler answers notImplemented, and a handler
     * that throws answers the error "error" with the exception's message, as the real engine does.
     */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = (MethodChannel.MethodCallHandler) handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    /** Dart side: subscribes to an event channel; the events go to the given sink. */
    public void listen(String channel, Object arguments, EventChannel.EventSink events) {
        ((EventChannel.StreamHandler) handlers.get(channel)).onListen(arguments, events);
    }

    /** Dart side: ends the subscription to an event channel. */
    public void cancel(String channel, Object arguments) {
        ((EventChannel.StreamHandler) handlers.get(channel)).onCancel(arguments);
    }
}
