package com.google.android.gms.nearby;

import android.content.Context;
import com.google.android.gms.nearby.exposurenotification.DeviceExposureNotificationClient;
import com.google.android.gms.nearby.exposurenotification.ExposureNotificationClient;

/**
 * Stand-in for Google Play services' Nearby entry point (the device's Exposure Notifications
 * service is not rebuilt here): one client per process, that is per Application instance.
 */
public final class Nearby {
    private static Context application;
    private static ExposureNotificationClient client;

    public static ExposureNotificationClient getExposureNotificationClient(Context context) {
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            client = new DeviceExposureNotificationClient(application);
        }
        return client;
    }
}
