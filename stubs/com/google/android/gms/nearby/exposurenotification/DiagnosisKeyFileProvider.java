package com.google.android.gms.nearby.exposurenotification;

import java.io.File;
import java.util.List;

/**
 * Stand-in for Google Play services' DiagnosisKeyFileProvider (the device's Exposure Notifications
 * service is not rebuilt here): the key files handed over in one wrapper.
 */
public class DiagnosisKeyFileProvider {
    final List<File> files;

    public DiagnosisKeyFileProvider(List<File> files) {
        this.files = files;
    }
}
