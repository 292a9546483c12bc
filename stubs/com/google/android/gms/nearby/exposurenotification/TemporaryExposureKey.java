package com.google.android.gms.nearby.exposurenotification;

/**
 * Stand-in for Google Play services' TemporaryExposureKey (the device's Exposure Notifications
 * service is not rebuilt here): one of the device's own daily keys.
 */
public class TemporaryExposureKey {
    private final byte[] keyData;
    private final int rollingStartIntervalNumber;
    private final int rollingPeriod;
    private final int transmissionRiskLevel;

    TemporaryExposureKey(byte[] keyData, int rollingStartIntervalNumber, int rollingPeriod,
            int transmissionRiskLevel) {
        this.keyData = keyData;
        this.rollingStartIntervalNumber = rollingStartIntervalNumber;
        this.rollingPeriod = rollingPeriod;
        this.transmissionRiskLevel = transmissionRiskLevel;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public int getRollingStartIntervalNumber() {
        return rollingStartIntervalNumber;
    }

    public int getRollingPeriod() {
        return rollingPeriod;
    }

    public int getTransmissionRiskLevel() {
        return transmissionRiskLevel;
    }
}
