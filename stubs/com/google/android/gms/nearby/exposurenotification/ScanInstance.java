package com.google.android.gms.nearby.exposurenotification;

/**
 * Stand-in for Google Play services' ScanInstance (the device's Exposure Notifications service is
 * not rebuilt here): one Bluetooth scan within an exposure window.
 */
public class ScanInstance {
    private final int typicalAttenuationDb;
    private final int minAttenuationDb;
    private final int secondsSinceLastScan;

    /**
     * The real class is made through ScanInstance.Builder.
     */
    public ScanInstance(int typicalAttenuationDb, int minAttenuationDb, int secondsSinceLastScan) {
        this.typicalAttenuationDb = typicalAttenuationDb;
        this.minAttenuationDb = minAttenuationDb;
        this.secondsSinceLastScan = secondsSinceLastScan;
    }

    public int getTypicalAttenuationDb() {
        return typicalAttenuationDb;
    }

    public int getMinAttenuationDb() {
        return minAttenuationDb;
    }

    public int getSecondsSinceLastScan() {
        return secondsSinceLastScan;
    }
}
