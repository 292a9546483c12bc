package com.google.android.gms.nearby.exposurenotification;

import java.util.List;

/**
 * Stand-in for Google Play services' ExposureWindow (the device's Exposure Notifications service
 * is not rebuilt here): one encounter with a device whose keys were handed over.
 */
public class ExposureWindow {
    private final long dateMillisSinceEpoch;
    private final int reportType;
    private final int infectiousness;
    private final int calibrationConfidence;
    private final List<ScanInstance> scanInstances;

    /**
     * A public constructor; the real class is made through ExposureWindow.Builder.
     */
    public ExposureWindow(long dateMillisSinceEpoch, int reportType, int infectiousness,
            int calibrationConfidence, List<ScanInstance> scanInstances) {
        this.dateMillisSinceEpoch = dateMillisSinceEpoch;
        this.reportType = reportType;
        this.infectiousness = infectiousness;
        this.calibrationConfidence = calibrationConfidence;
        this.scanInstances = scanInstances;
    }

    public long getDateMillisSinceEpoch() {
        return dateMillisSinceEpoch;
    }

    public int getReportType() {
        return reportType;
    }

    public int getInfectiousness() {
        return infectiousness;
    }

    public int getCalibrationConfidence() {
        return calibrationConfidence;
    }

    public List<ScanInstance> getScanInstances() {
        return scanInstances;
    }
}
