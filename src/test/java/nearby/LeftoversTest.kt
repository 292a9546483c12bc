/*
 * Checks two small helpers in the nearby package: StringFormatter.lenientFormat, and CodeResult's
 * round trip through a Parcel.
 */
package nearby

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeftoversTest {
    @Test
    fun lenientFormatFillsPlaceholdersAndBracketsSurplus() {
        // The one %s takes 1; the surplus arguments 2 and 3 are appended in brackets as "[2, 3]".
        assertEquals("a 1 b [2, 3]", StringFormatter.lenientFormat("a %s b", 1, 2, 3))
        // A null argument prints as "null", and a placeholder with no argument left stays "%s".
        assertEquals("null and %s", StringFormatter.lenientFormat("%s and %s", null))
        assertEquals("x", StringFormatter.lenientFormat("x"))
    }

    @Test
    fun codeResultSurvivesAParcel() {
        val parcel = Parcel.obtain()
        CodeResult(7).writeToParcel(parcel, 0)
        // Rewinds so that reading starts at the first written value.
        parcel.setDataPosition(0)
        assertEquals(CodeResult(7), CodeResult.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
