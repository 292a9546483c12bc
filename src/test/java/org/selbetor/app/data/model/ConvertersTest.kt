/*
 * Calls the Room type converters of data.model directly, mostly checking that a value survives a
 * round trip.
 */
package org.selbetor.app.data.model

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConvertersTest {
    @Test
    fun doubleListSplitsJoinsAndDropsWhatIsNoNumber() {
        val converter = DoubleListConverter()
        // The values are joined with ", ".
        assertEquals("1.5, 2.0", converter.toString(listOf(1.5, 2.0)))
        // The piece "x" is not a number and is dropped, not turned into an error.
        assertEquals(listOf(1.5, 2.0), converter.fromString("1.5, x, 2.0"))
        assertEquals(emptyList<Double>(), converter.fromString(""))
        // Splitting is on ", ", so "1.5,2.0" stays one piece, is not a number, and is dropped; ""
        // likewise gives one empty piece and an empty list.
        assertEquals(emptyList<Double>(), converter.fromString("1.5,2.0"))
    }

    @Test
    fun fileConverterMapsEmptyAndNullToNull() {
        val converter = FileConverter()
        // An empty path gives null, just as a null string does.
        assertNull(converter.toFile(""))
        assertNull(converter.toFile(null))
        assertNull(converter.fromFile(null))
        val file = File("/tmp/keys/1.zip")
        // A file survives the trip through its path string.
        assertEquals(file, converter.toFile(converter.fromFile(file)))
    }

    @Test
    fun nextStepListsRoundTrip() {
        // A NextStep built with its defaults must survive the trip as well.
        val steps = listOf(NextStep(NextStepType.PHONE, "Call", "tel:1"), NextStep())
        val single = ListNextStepConverter()
        assertEquals(steps, single.toListNextStep(single.fromListNextStep(steps)))
        val lists = ListNextStepsConverter()
        val nested = listOf(NextSteps(listOf(listOf(AppState.LOW_EXPOSURE)), steps))
        // Lists of NextSteps with nested AppState lists survive their own converter.
        assertEquals(nested, lists.toListNextSteps(lists.fromListNextSteps(nested)))
    }
}
