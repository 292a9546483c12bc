/*
 * Checks detectExposures end to end: key file paths go in through the event channel, and the
 * exposure windows come back as one JSON string per detection. setVersion picks how the keys reach
 * the device client, and lastKeysInProvider reports which way was used.
 */
package app.exposure

import com.google.android.gms.nearby.exposurenotification.ExposureWindow
import com.google.android.gms.nearby.exposurenotification.ScanInstance
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetectExposuresTest {
    private val dart = DartSide()
    private val keyFiles = listOf("1.zip", "2.zip").map { File(dart.activity.cacheDir, it).apply { writeBytes(byteArrayOf(1, 2)) } }

    /**
     * The argument is a list holding one list of {"path": ...} maps.
     */
    private fun detect(files: List<File>) = dart.listen("detectExposures", listOf(files.map { mapOf("path" to it.path) }))

    @Test
    fun version18HandsOverAProviderAndNoWindowsSendAnEmptyList() {
        dart.device.setVersion(183010000)
        // Finding no windows still sends an event: the empty JSON list.
        assertEquals(listOf("[]"), detect(keyFiles))
        assertTrue(dart.device.lastKeysInProvider())
    }

    @Test
    fun version16HandsOverThePlainListAndAnEncounterSendsItsWindow() {
        dart.device.setVersion(162000000)
        dart.device.addExposureWindow(ExposureWindow(1600000000000, 1, 2, 3, listOf(ScanInstance(60, 55, 300))))

        val events = detect(keyFiles)

        assertFalse(dart.device.lastKeysInProvider())
        // date, reportType, infectiousness and calibrationConfidence are 1600000000000, 1, 2 and 3
        // from the window added above; there is no id, since toFlutter leaves it out.
        val expected = """[{"date":1600000000000,"reportType":1,"infectiousness":2,"calibrationConfidence":3,
            "scanInstances":[{"typicalAttenuationDb":60,"minAttenuationDb":55,"secondsSinceLastScan":300}]}]"""
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(events.single() as String))
    }

    @Test
    fun unreadableKeyFileSendsNothing() {
        // One missing file means no event at all.
        assertEquals(emptyList<Any?>(), detect(keyFiles + File(dart.activity.cacheDir, "missing.zip")))
    }

    @Test
    fun resultWithoutListenerIsDropped() {
        val events = detect(keyFiles)
        dart.messenger.cancel("detectExposures", null)

        dart.device.provideDiagnosisKeys(keyFiles)
        dart.idle()

        // Only the first detection's [] is there; after cancel, the later result isn't delivered.
        assertEquals(listOf("[]"), events)
    }
}
