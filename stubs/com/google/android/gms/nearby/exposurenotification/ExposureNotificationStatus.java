package com.google.android.gms.nearby.exposurenotification;

/**
 * Stand-in for Google Play services' ExposureNotificationStatus (the device's Exposure
 * Notifications service is not rebuilt here): the states the app reads.
 */
public enum ExposureNotificationStatus {
    ACTIVATED,
    INACTIVATED,
    BLUETOOTH_DISABLED
}
