/*
 * Checks AppDatabase as Room opens it over "database.db" with three migrations. A hand-built
 * version-1 file must migrate to version 4 and keep its reports. A version-1 file missing one
 * table that the migrations drop must fail to open. A new file must get seven tables. The
 * positive-diagnosis and exposure-window DAOs must read back rows written by raw SQL. Room opens
 * the file at the first query, not at build(), so a migration runs, or fails, at that query.
 */
package org.selbetor.app.data

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.room.Room
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.selbetor.app.data.model.CovidExposureWindow
import org.selbetor.app.data.model.CovidScanInstance

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Sorted by name, because tables() returns the names in that order.
     */
    private val allTables = listOf("app_configuration", "app_messaging", "community", "daily_exposure", "exposure_window", "key_file", "positive_diagnosis_report")

    /**
     * Every database opened by a test is kept here and closed after it, so the file is not left
     * open.
     */
    private val opened = mutableListOf<AppDatabase>()

    /**
     * Always the same file, so a file prepared by createVersion1 is the one Room migrates.
     * Main-thread queries are allowed because the tests query on the test thread.
     */
    private fun open(): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "database.db")
        .addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4)
        .allowMainThreadQueries().build().also { opened += it }

    @After
    fun close() = opened.forEach { it.close() }

    // The tables of a version-1 file, as the migrations expect them.
    private fun createVersion1(droppedTables: List<String>) {
        // Creates the databases folder first, because openOrCreateDatabase does not create missing
        // parent directories.
        val db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("database.db").apply { parentFile!!.mkdirs() }, null)
        db.execSQL("CREATE TABLE `positive_diagnosis_report` (`id` TEXT NOT NULL, `verified` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `reportDate` INTEGER NOT NULL, `verificationTestCode` TEXT, `symptomsStartDate` INTEGER, `noSymptoms` INTEGER, `testDate` INTEGER, `possibleInfectionDate` INTEGER, `noInfectionDate` INTEGER, `testType` TEXT, `token` TEXT, `hmacKey` BLOB, `verificationCertificate` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE `key_file` (`region` TEXT NOT NULL, `batch` INTEGER NOT NULL, `key` TEXT NOT NULL, `url` TEXT NOT NULL, `providedTime` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The migrations only drop these tables, so a single id column is enough for them to
        // exist.
        droppedTables.forEach { db.execSQL("CREATE TABLE `$it` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))") }
        // One uploaded report with only the required columns: id 'old' and reportDate 1000.
        db.execSQL("INSERT INTO positive_diagnosis_report (id, verified, uploaded, reportDate) VALUES ('old', 1, 1, 1000)")
        // Setting user_version to 1 makes Room run the migrations from 1 up to 4.
        db.version = 1
        db.close()
    }

    /**
     * Lists the tables, leaving out Android's metadata table, Room's own table and SQLite's
     * sequence table. The names are sorted so the list can be compared with allTables; use closes
     * the cursor.
     */
    private fun tables(db: AppDatabase) = db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence') ORDER BY name")
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun version1FileMigratesToVersion4AndKeepsItsReports() {
        createVersion1(listOf("exposure_information", "diagnosis_keys_token", "country_code"))
        val db = open()

        // This first query opens the file, so the migration runs here.
        val report = db.positiveDiagnosisDao().getUploadedReports().single()

        assertEquals(4, db.openHelper.readableDatabase.version)
        assertEquals(allTables, tables(db))
        assertEquals("old", report.id)
        assertEquals(Instant.ofEpochMilli(1000), report.reportDate)
        // Room gives a null embedded object when all of its columns are null, and the old row set
        // none of the verification columns.
        assertNull(report.verificationData)
    }

    @Test
    fun version1FileMissingADroppedTableFailsToOpen() {
        createVersion1(listOf("exposure_information", "diagnosis_keys_token"))

        // The query opens the file. Dropping the absent country_code table fails, and the error
        // comes out of the query.
        val error = assertThrows(SQLiteException::class.java) { open().positiveDiagnosisDao().getUploadedReports() }

        assertTrue(error.message!!.contains("country_code"))
    }

    @Test
    fun newFileGetsAllSevenTables() {
        // A new file is created at version 4 straight away, with no migration.
        assertEquals(allTables, tables(open()))
    }

    @Test
    fun uploadedReportsComeNewestFirstWithTheirVerificationAndTheLatestRevisionToken() {
        val db = open()
        val dao = db.positiveDiagnosisDao()
        // Returns null when there are no reports.
        assertNull(runBlocking { dao.getLatestRevisionToken() })
        // Values go in by column position: id, verified, uploaded, reportDate, then ten
        // verification columns, with revisionToken before hmacKey and verificationCertificate.
        // 'pending' is the newest row (3000) but is neither verified nor uploaded.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO positive_diagnosis_report VALUES ('old', 1, 1, 1000, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'r-old', NULL, NULL), " +
                "('new', 1, 1, 2000, 'code', 100, 0, 200, 50, 1, 'likely', 'tok', 'r-new', x'0102', 'cert'), " +
                "('pending', 0, 0, 3000, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'r-pending', NULL, NULL)"
        )

        // Only the two uploaded rows come back, newest reportDate first (2000 before 1000), and
        // 'pending' is left out.
        val (new, old) = dao.getUploadedReports()

        // "r-new" wins over "r-pending" even though 'pending' is newer, so the token comes from
        // uploaded reports.
        assertEquals("r-new", runBlocking { dao.getLatestRevisionToken() })
        assertEquals(listOf("new", "old"), listOf(new.id, old.id))
        val verification = new.verificationData!!
        // The integer 0 reads as false and 1 as true; times read as epoch milliseconds, for
        // example 100 becomes Instant.ofEpochMilli(100).
        assertEquals(listOf("code", Instant.ofEpochMilli(100), false, Instant.ofEpochMilli(200), Instant.ofEpochMilli(50), true, "likely", "tok", "r-new", "cert"),
            with(verification) { listOf(verificationTestCode, symptomsStartDate, noSymptoms, testDate, possibleInfectionDate, noInfectionDate, testType, token, revisionToken, verificationCertificate) })
        // The blob x'0102' reads back as the bytes 1 and 2.
        assertArrayEquals(byteArrayOf(1, 2), verification.hmacKey)
        // The old row sets only revisionToken, and that one non-null column is enough for Room to
        // build the verification data.
        assertEquals("r-old", old.verificationData!!.revisionToken)
    }

    @Test
    fun exposureWindowsReadBackWithTheirScanInstancesAndBothTablesEmptyOnDeleteAll() {
        val db = open()
        // The scan instances are stored as JSON text in one column.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO exposure_window VALUES (5000, '[{\"typicalAttenuationDb\":60,\"minAttenuationDb\":55,\"secondsSinceLastScan\":300}]', 1, 2, 3, 'w1')"
        )
        db.openHelper.writableDatabase.execSQL("INSERT INTO positive_diagnosis_report (id, verified, uploaded, reportDate) VALUES ('r', 1, 1, 1000)")

        // The row's columns map in order to date 5000, one scan instance (60, 55, 300), the values
        // 1, 2, 3 and "w1".
        assertEquals(listOf(CovidExposureWindow(Instant.ofEpochMilli(5000), listOf(CovidScanInstance(60, 55, 300)), 1, 2, 3, "w1")),
            db.exposureWindowDao().getExposureWindows())

        // Both deleteAll calls suspend, so they run inside runBlocking.
        runBlocking { db.exposureWindowDao().deleteAll(); db.positiveDiagnosisDao().deleteAll() }
        assertEquals(emptyList<CovidExposureWindow>(), db.exposureWindowDao().getExposureWindows())
        assertEquals(emptyList<Any>(), db.positiveDiagnosisDao().getUploadedReports())
    }
}
