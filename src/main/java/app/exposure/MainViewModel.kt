/*
 * Bridges the exposure notification manager to the UI by publishing enabled state, enable outcome
 * and key history as LiveData, each backed by a private mutable field that only this class writes.
 * Each public action launches a coroutine in viewModelScope, so results land after the call
 * returns, and any held in LiveData are posted there. Starting the service and reading key history
 * run inside withPermission with separate request codes. Failures of type NeedsResolution never
 * overwrite the published values, while other failures publish a failure or null.
 */
package app.exposure

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.nearby.exposurenotification.DiagnosisKeysDataMapping
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.launch
import logging.Logger
import org.selbetor.gaen.exposurenotification.ExposureNotificationManager
import org.selbetor.gaen.exposurenotification.Failure
import org.selbetor.gaen.exposurenotification.asCovidTemporaryExposureKey

class MainViewModel(
    context: Context,
    private val enManager: ExposureNotificationManager = ExposureNotificationManager.instance(context),
    private val gson: Gson = Gson()
) : BaseViewModel() {

    private val enabledState = MutableLiveData(false)
    val enabledStateView: LiveData<Boolean> = enabledState

    private val keyHistoryState = MutableLiveData<String?>(null)
    val keyHistoryView: LiveData<String?> = keyHistoryState

    /**
     * Starts as success(true), so observers see success before any start attempt.
     */
    private val enableResult = MutableLiveData(Result.success(true))
    val enableResultView: LiveData<Result<Boolean>> = enableResult

    /**
     * Gson reads JSON object keys as strings, so the day offsets are turned into Int keys before
     * the platform builder gets them.
     */
    fun setDiagnosisKeysDataMapping(json: String) = viewModelScope.launch {
        try {
            val config = gson.fromJson(
                json,
                org.selbetor.gaen.exposurenotification.DiagnosisKeysDataMapping::class.java
            )
            val mapping = DiagnosisKeysDataMapping.DiagnosisKeysDataMappingBuilder()
                .setDaysSinceOnsetToInfectiousness(
                    config.daysSinceOnsetToInfectiousness.mapKeys { it.key.toInt() }
                )
                .setInfectiousnessWhenDaysSinceOnsetMissing(config.infectiousnessWithoutOnset)
                .setReportTypeWhenMissing(config.defaultReportType)
                .build()
            // The manager's Result is only logged, and neither outcome changes any LiveData.
            val configured = enManager.diagnosisKeysDataMapping(mapping)
            configured.onSuccess { Logger.debug("Set diagnosis keys data mapping to $mapping") }
            configured.exceptionOrNull()?.let { Logger.debug("Failed to set diagnosis keys data mapping: $it") }
        } catch (e: Exception) {
            Logger.debug("Failed to set diagnosis keys data mapping: $e")
        }
    }

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            val isEnabled = enManager.isEnabled()
            // Enabling while enabled publishes success again; disabling while disabled does nothing.
            if (enabled && !isEnabled) {
                withPermission(ExposureNotificationManager.PERMISSION_START_REQUEST_CODE) {
                    enManager.start().also {
                        if (it.isSuccess) {
                            enableResult.value = Result.success(true)
                            enabledState.value = true
                        }
                        // A NeedsResolution failure leaves enableResult unchanged, and any other
                        // failure publishes a failure with no message.
                        if (it.exceptionOrNull()
                                ?.let { ex -> ex !is Failure.EnStatus.NeedsResolution } == true
                        ) {
                            enableResult.value = Result.failure(Exception())
                        }
                    }
                }
            } else if (!enabled && isEnabled) {
                // Cleared before stop() runs, so observers see false whatever stop returns.
                enabledState.value = false
                enManager.stop()
            } else if (enabled) {
                enableResult.value = Result.success(true)
            }
        }
    }

    val enStatusTask
        get() = this.enManager.enStatus()

    val enabledTask
        get() = this.enManager.isEnabledTask()

    fun provideDiagnosisKeys(fileUrls: List<String>) = viewModelScope.launch {
        // Each string is used as a local file path, not fetched as a URL.
        enManager.provideDiagnosisKeys(fileUrls.map { File(it) })
    }

    /**
     * Re-reads the manager's enabled flag so that enabledStateView matches the service.
     */
    fun sendEnStatus() = viewModelScope.launch {
        val isEnabled = enManager.isEnabled()
        enabledState.value = isEnabled
    }

    fun loadKeyHistory() = viewModelScope.launch {
        withPermission(ExposureNotificationManager.PERMISSION_KEYS_REQUEST_CODE) {
            enManager.temporaryExposureKeyHistory()
                .also {
                    it.getOrNull()?.let { result ->
                        val exposureKeys =
                            result.map { tek -> tek.asCovidTemporaryExposureKey() }
                        val json = gson.toJson(exposureKeys)
                        Logger.debug(json)
                        keyHistoryState.value = json
                    }
                    // After a NeedsResolution failure the last published history stays, while
                    // other failures clear it to null.
                    if (it.exceptionOrNull()
                            ?.let { ex -> ex !is Failure.EnStatus.NeedsResolution } == true
                    ) {
                        keyHistoryState.value = null
                    }
                }
        }
    }
}
