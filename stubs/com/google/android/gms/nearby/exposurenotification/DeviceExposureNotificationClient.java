package com.google.android.gms.nearby.exposurenotification;

import android.app.PendingIntent;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the device's Exposure Notifications service behind ExposureNotificationClient (not
 * rebuilt here): it holds the device's state. Its own calls, beyond the real API, set the
 * service's version, add an encounter that the next key check finds, and tell whether the last key
 * files came in a DiagnosisKeyFileProvider.
 */
public class DeviceExposureNotificationClient implements ExposureNotificationClient {
    /** The real API's ExposureNotificationStatusCodes.FAILED_DISK_IO. */
    public static final int FAILED_DISK_IO = 39508;
    /** Ten-minute intervals in a day: a key's rolling period. */
    private static final int INTERVALS_PER_DAY = 144;

    private final Context context;
    private final SecureRandom random = new SecureRandom();
    private final List<TemporaryExposureKey> keys = new ArrayList<>();
    private final List<ExposureWindow> exposureWindows = new ArrayList<>();
    private long version = 183010000L;
    private boolean startConsentAsked;
    private boolean historyConsentAsked;
    private boolean enabled;
    private long firstStartDay = -1;
    private DiagnosisKeysDataMapping mapping;
    private boolean lastKeysInProvider;

    public DeviceExposureNotificationClient(Context context) {
        this.context = context;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void addExposureWindow(ExposureWindow window) {
        exposureWindows.add(window);
    }

    public boolean lastKeysInProvider() {
        return lastKeysInProvider;
    }

    /**
     * In this stub the second call enables exposure notifications without the user answering the
     * prompt, whereas in Play services start succeeds only after the user accepts it.
     */
    @Override
    public Task<Void> start() {
        if (!startConsentAsked) {
            startConsentAsked = true;
            return askConsent("START");
        }
        enabled = true;
        if (firstStartDay < 0) {
            firstStartDay = today();
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> stop() {
        enabled = false;
        return Tasks.forResult(null);
    }

    @Override
    public Task<Boolean> isEnabled() {
        return Tasks.forResult(enabled);
    }

    @Override
    public Task<Set<ExposureNotificationStatus>> getStatus() {
        Set<ExposureNotificationStatus> status = EnumSet.of(
                enabled ? ExposureNotificationStatus.ACTIVATED : ExposureNotificationStatus.INACTIVATED);
        if (!context.getSystemService(BluetoothManager.class).getAdapter().isEnabled()) {
            status.add(ExposureNotificationStatus.BLUETOOTH_DISABLED);
        }
        return Tasks.forResult(status);
    }

    /**
     * This stub gives the field's fixed starting value, or whatever setVersion stored, whereas
     * Play services reports its installed version.
     */
    @Override
    public Task<Long> getVersion() {
        return Tasks.forResult(version);
    }

    @Override
    public Task<List<TemporaryExposureKey>> getTemporaryExposureKeyHistory() {
        if (!historyConsentAsked) {
            historyConsentAsked = true;
            return askConsent("TEMPORARY_EXPOSURE_KEY_HISTORY");
        }
        // One key for each day since EN was first started, made when first asked for.
        for (long day = firstStartDay + keys.size(); firstStartDay >= 0 && day <= today(); day++) {
            byte[] keyData = new byte[16];
            random.nextBytes(keyData);
            keys.add(new TemporaryExposureKey(keyData, (int) (day * INTERVALS_PER_DAY), INTERVALS_PER_DAY, 0));
        }
        return Tasks.forResult(new ArrayList<>(keys));
    }

    /**
     * This stub only checks that each file can be read; it never parses or matches the keys. Its
     * broadcast goes out at once, chosen by whether addExposureWindow was called, unlike Play
     * services, which matches the keys against the encounters the device recorded.
     */
    @Override
    public Task<Void> provideDiagnosisKeys(List<File> keyFiles) {
        lastKeysInProvider = false;
        for (File file : keyFiles) {
            try {
                Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                return Tasks.forException(new ApiException(new Status(FAILED_DISK_IO, "Can't read " + file)));
            }
        }
        context.sendBroadcast(new Intent(exposureWindows.isEmpty() ? ACTION_EXPOSURE_NOT_FOUND : ACTION_EXPOSURE_STATE_UPDATED)
                .setPackage(context.getPackageName()));
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> provideDiagnosisKeys(DiagnosisKeyFileProvider provider) {
        Task<Void> task = provideDiagnosisKeys(provider.files);
        lastKeysInProvider = true;
        return task;
    }

    @Override
    public Task<Void> setDiagnosisKeysDataMapping(DiagnosisKeysDataMapping mapping) {
        this.mapping = mapping;
        return Tasks.forResult(null);
    }

    @Override
    public Task<DiagnosisKeysDataMapping> getDiagnosisKeysDataMapping() {
        return Tasks.forResult(mapping);
    }

    @Override
    public Task<List<ExposureWindow>> getExposureWindows() {
        return Tasks.forResult(new ArrayList<>(exposureWindows));
    }

    private static long today() {
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
    }

    /** Fails a call with the consent prompt for the permission, which the app shows to the user. */
    private <T> Task<T> askConsent(String permission) {
        Intent prompt = new Intent("com.google.android.gms.exposurenotification.CONSENT_" + permission);
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED,
                "The user's consent is needed for " + permission,
                PendingIntent.getActivity(context, 0, prompt, PendingIntent.FLAG_IMMUTABLE))));
    }
}
