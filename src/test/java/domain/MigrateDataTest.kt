/*
 * Checks the data-migration channel, which the Dart side calls with one key per call to read old
 * native data and then remove it. Preferences written through UserPreferencesImpl come back as
 * plain values, with Instants as epoch milliseconds. Database rows come back as JSON strings, and
 * remove keys reply null. The use case's cached instance is cleared before each test so that it
 * binds to the current test's application.
 */
package domain

import androidx.room.Room
import app.exposure.DartSide
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.selbetor.app.data.AppDatabase
import preferences.MostRecentExposure
import preferences.UserPreferencesImpl

@RunWith(RobolectricTestRunner::class)
class MigrateDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = UserPreferencesImpl(context)

    // The use case keeps its first instance, built over the previous test's application.
    @Before
    fun forgetInstance() = MigrateDataUseCase::class.java.getDeclaredField("instance").run {
        // The field is static, so set takes null as its target, and storing null forces the next
        // use to build a new instance.
        isAccessible = true
        set(null, null)
    }

    // Plays the Dart side: calls each key on the data-migration channel and waits for the reply.
    private fun ask(vararg keys: String): List<Any?> {
        val dart = DartSide()
        // Replies line up with the keys by position, and the calls run one after another, so a get
        // placed after a remove in the same ask sees the removal.
        return keys.map { dart.call("data-migration", it) }
    }

    @Test
    fun preferenceKeysAreReadAndRemovedAndRemovingOneMostRecentDateKeepsTheOther() {
        prefs.lowExposureInfoPresented = true
        prefs.selectedCommunity = "community-1"
        // The high-exposure date is 1000 ms and the low-exposure date is 2000 ms, so each get key
        // can be told apart by its value.
        prefs.mostRecentExposure = MostRecentExposure(Instant.ofEpochMilli(1000), Instant.ofEpochMilli(2000))
        prefs.lastExposureCheckDate = Instant.ofEpochMilli(3000)
        val gets = arrayOf("getLowExposureInfoPresented", "getSelectedCommunity", "getMostRecentHighExposureDate", "getMostRecentLowExposureDate", "getLastExposureCheckDate")

        // The Instants come back as Long milliseconds: 1000L, 2000L and 3000L.
        assertEquals(listOf(true, "community-1", 1000L, 2000L, 3000L), ask(*gets))
        assertEquals(listOf(null, null, null, null),
            ask("removeLowExposureInfoPresented", "removeSelectedCommunity", "removeMostRecentHighExposureDate", "removeLastExposureCheckDate"))
        // Only the high date was removed, so the fourth get (the low date) still gives 2000L while
        // every other key now gives null.
        assertEquals(listOf(null, null, null, 2000L, null), ask(*gets))
    }

    @Test
    fun databaseRowsComeAsJsonAndRemovingThemEmptiesTheTablesAndTheRevisionTokenFallsBackToPreferences() {
        // Raw SQL writes into the same "database.db" that the use case reads. The values go in by
        // column order: date 5000, the scan instances as JSON text, then 1, 2, 3 and 'w1'.
        Room.databaseBuilder(context, AppDatabase::class.java, "database.db").allowMainThreadQueries().build().apply {
            openHelper.writableDatabase.execSQL(
                "INSERT INTO exposure_window VALUES (5000, '[{\"typicalAttenuationDb\":60,\"minAttenuationDb\":55,\"secondsSinceLastScan\":300}]', 1, 2, 3, 'w1')"
            )
            // Only the required columns are set, so testType is null, yet the JSON below shows
            // "confirmed"; reportDate 1000 becomes submitDate, and verified and uploaded set to 1
            // become true.
            openHelper.writableDatabase.execSQL("INSERT INTO positive_diagnosis_report (id, verified, uploaded, reportDate, revisionToken) VALUES ('r1', 1, 1, 1000, 'db-token')")
            close()
        }
        // A token is also kept in preferences, so the test can show which source wins: the
        // database row's token is used while the row exists.
        prefs.revisionToken = "prefs-token"

        // The two removes empty the tables, so the later gets give "[]". The revision token then
        // comes from preferences, giving "prefs-token" instead of "db-token". The last column,
        // 'w1', does not appear in the window JSON.
        assertEquals(
            listOf(
                """[{"date":5000,"scanInstances":[{"typicalAttenuationDb":60,"minAttenuationDb":55,"secondsSinceLastScan":300}],"reportType":1,"infectiousness":2,"calibrationConfidence":3}]""",
                """[{"id":"r1","submitDate":1000,"isSubmitted":true,"isVerified":true,"testType":"confirmed"}]""",
                "db-token",
                null, null,
                "[]", "[]", "prefs-token"
            ),
            ask("getExposureWindows", "getDiagnoses", "getRevisionToken", "removeExposureWindows", "removeDiagnoses", "getExposureWindows", "getDiagnoses", "getRevisionToken")
        )
    }

    @Test
    fun unknownGetKeyGivesNullAndAnyOtherKeyRemovesNothingKnownAndGivesNull() {
        prefs.selectedCommunity = "community-1"

        // "clearSelectedCommunity" is not a remove key: it replies null and removes nothing, so
        // the next get still gives "community-1".
        assertEquals(listOf(null, null, "community-1"), ask("getUnknown", "clearSelectedCommunity", "getSelectedCommunity"))
    }
}
