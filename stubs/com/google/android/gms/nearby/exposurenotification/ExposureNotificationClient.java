package com.google.android.gms.nearby.exposurenotification;

import com.google.android.gms.tasks.Task;
import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Google Play services' ExposureNotificationClient (the device's Exposure
 * Notifications service is not rebuilt here): the calls the app makes, as in the real API.
 */
public interface ExposureNotificationClient {
    String ACTION_EXPOSURE_STATE_UPDATED =
            "com.google.android.gms.exposurenotification.ACTION_EXPOSURE_STATE_UPDATED";
    String ACTION_EXPOSURE_NOT_FOUND =
            "com.google.android.gms.exposurenotification.ACTION_EXPOSURE_NOT_FOUND";

    Task<Void> start();

    Task<Void> stop();

    Task<Boolean> isEnabled();

    Task<Set<ExposureNotificationStatus>> getStatus();

    Task<Long> getVersion();

    Task<List<TemporaryExposureKey>> getTemporaryExposureKeyHistory();

    Task<Void> provideDiagnosisKeys(List<File> keyFiles);

    Task<Void> provideDiagnosisKeys(DiagnosisKeyFileProvider provider);

    Task<Void> setDiagnosisKeysDataMapping(DiagnosisKeysDataMapping mapping);

    Task<DiagnosisKeysDataMapping> getDiagnosisKeysDataMapping();

    Task<List<ExposureWindow>> getExposureWindows();
}
