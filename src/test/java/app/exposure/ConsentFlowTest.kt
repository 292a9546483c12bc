/*
 * Checks the consent prompts shown for enabling EN and for reading the key history, by answering
 * them with RESULT_OK or RESULT_CANCELED and looking at the events sent back. Enabling prompts
 * under request code 100 and the key history under 200; answer() asserts that code before
 * delivering the answer. JUnit creates a new instance per test, so each test gets its own DartSide
 * with a fresh activity and device client.
 */
package app.exposure

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {
    private val dart = DartSide()
    private val screen = shadowOf(dart.activity)

    /** The user answers the consent prompt that the app showed under [requestCode]. */
    private fun answer(requestCode: Int, resultCode: Int) {
        assertEquals(requestCode, screen.nextStartedActivityForResult.requestCode)
        screen.callOnActivityResult(requestCode, resultCode, null)
        dart.idle()
    }

    @Test
    fun enablingAfterApprovalTurnsEnOn() {
        val statuses = dart.listen("enStatus")
        val enable = dart.listen("enableExposureNotifications")
        // Nothing is sent while the prompt waits for its answer.
        assertEquals(listOf<Any?>(), enable)

        answer(100, Activity.RESULT_OK)

        assertEquals(listOf<Any?>(true), enable)
        // false comes from subscribing, then true once enabling has succeeded.
        assertEquals(listOf<Any?>(false, true), statuses)
        assertEquals(true, dart.device.isEnabled.result)
    }

    @Test
    fun enablingWhileEnIsOnSucceedsAtOnce() {
        dart.device.start()
        dart.device.start()
        assertEquals(listOf<Any?>(true), dart.listen("enableExposureNotifications"))
    }

    @Test
    fun decliningToEnableIsReported() {
        val enable = dart.listen("enableExposureNotifications")
        answer(100, Activity.RESULT_CANCELED)
        // A declined prompt arrives as the error code, and EN stays off.
        assertEquals(listOf<Any?>("error:REJECTED_EN_PERMISSION"), enable)
        assertEquals(false, dart.device.isEnabled.result)
    }

    @Test
    fun keyHistoryAfterApprovalHoldsTheDevicesKeys() {
        dart.device.start()
        dart.device.start()
        val history = dart.listen("tekHistory")

        answer(200, Activity.RESULT_OK)

        // The history arrives as one JSON string holding a list of key objects.
        val keys = JsonParser.parseString(history.single() as String).asJsonArray
        val deviceKeys = dart.device.temporaryExposureKeyHistory.result
        assertEquals(deviceKeys.size, keys.size())
        val key = keys[0].asJsonObject
        // keyData is sent Base64 encoded, as asCovidTemporaryExposureKey encodes it.
        assertEquals(Base64.getEncoder().encodeToString(deviceKeys[0].keyData), key["key"].asString)
        assertEquals(deviceKeys[0].rollingStartIntervalNumber, key["rollingStartNumber"].asInt)
        // 144 is compared as a fixed value, not read from the device's key.
        assertEquals(144, key["rollingPeriod"].asInt)
    }

    @Test
    fun decliningTheKeyHistoryIsReported() {
        val history = dart.listen("tekHistory")
        answer(200, Activity.RESULT_CANCELED)
        assertEquals(listOf<Any?>("error:REJECTED_TEK_HISTORY_PERMISSION"), history)
    }

    @Test
    fun aRequestWaitingForItsAnswerDropsRepeatsAndUnknownAnswersAreNotConsumed() {
        dart.listen("enableExposureNotifications")
        val repeated = dart.listen("enableExposureNotifications")

        answer(100, Activity.RESULT_OK)

        // Only one prompt was shown for the two requests, yet the repeated request still gets true
        // once that prompt is answered.
        assertNull(screen.nextStartedActivityForResult)
        assertEquals(listOf<Any?>(true), repeated)
        val viewModel = ViewModelProvider(dart.activity)[MainViewModel::class.java]
        // The answer under 100 has already been used, so handing it over again returns false.
        assertFalse(viewModel.handleActivityResult(100, Activity.RESULT_OK))
    }
}
