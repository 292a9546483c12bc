/*
 * Drives the exposure-notifications method channel through DartSide, as the Dart code would, and
 * checks each reply against the state of the device client or the Bluetooth adapter. The tests
 * cover the Bluetooth flag, the enStatus stream on listen and after disabling, JSON parsing of the
 * data mapping, and the reply to an unknown method.
 */
package app.exposure

import android.bluetooth.BluetoothManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExposureNotificationsPluginTest {
    private val dart = DartSide()

    /**
     * Sends one method call with optional arguments on the exposure-notifications channel and
     * returns the decoded reply.
     */
    private fun call(method: String, arguments: Any? = null) = dart.call("exposure-notifications", method, arguments)

    @Test
    fun isBluetoothDisabledFollowsTheAdapter() {
        val adapter = dart.activity.getSystemService(BluetoothManager::class.java)!!.adapter
        adapter.disable()
        assertEquals(true, call("isBluetoothDisabled"))
        adapter.enable()
        assertEquals(false, call("isBluetoothDisabled"))
    }

    @Test
    fun enStatusSendsTheStateOnListenAndOnDisable() {
        // Started twice because the first start of DeviceExposureNotificationClient only fails
        // with the consent prompt, and the second one sets it enabled.
        dart.device.start()
        dart.device.start()
        // The returned list keeps growing: listen adds the current state at once, and each later
        // change is appended, which is why the list later reads [true, false].
        val statuses = dart.listen("enStatus")
        assertEquals(listOf(true), statuses)
        assertEquals(true, call("isEnEnabled"))

        assertNull(call("disableExposureNotifications"))

        assertEquals(false, call("isEnEnabled"))
        assertEquals(listOf(true, false), statuses)
    }

    @Test
    fun diagnosisKeysDataMappingReachesTheService() {
        // Malformed JSON gets a null reply and never reaches the service, so its mapping stays at
        // its initial null.
        assertNull(call("diagnosisKeysDataMapping", "{not json"))
        assertNull(dart.device.diagnosisKeysDataMapping.result)

        // JSON object keys are strings, so "-1" and "0" must come out as the Int keys -1 and 0;
        // "infectiousnessWithoutOnset" feeds infectiousnessWhenDaysSinceOnsetMissing and
        // "defaultReportType" feeds reportTypeWhenMissing.
        val json = """{"daysSinceOnsetToInfectiousness":{"-1":2,"0":1},"infectiousnessWithoutOnset":1,"defaultReportType":2}"""
        assertNull(call("diagnosisKeysDataMapping", json))

        val mapping = dart.device.diagnosisKeysDataMapping.result
        assertEquals(mapOf(-1 to 2, 0 to 1), mapping.daysSinceOnsetToInfectiousness)
        assertEquals(1, mapping.infectiousnessWhenDaysSinceOnsetMissing)
        assertEquals(2, mapping.reportTypeWhenMissing)
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        // A method the plugin does not know gets the "notImplemented" reply instead of an error.
        assertEquals("notImplemented", call("startScanning"))
    }
}
