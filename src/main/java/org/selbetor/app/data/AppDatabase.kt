/*
 * Room database that exposes two DAOs and holds the schema migrations. Each Migration object
 * raises the schema by one version. When all three are registered with the Room builder, an
 * upgrade from version 1 runs them in order: 1 to 2, 2 to 3, then 3 to 4. The last step replaces
 * three old tables with community, configuration and messaging tables.
 */
package org.selbetor.app.data

import androidx.room.RoomDatabase
import app.exposure.dao.PositiveDiagnosisReportDao
import app.exposure.dao.ExposureWindowDao
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun exposureWindowDao(): ExposureWindowDao

    abstract fun positiveDiagnosisDao(): PositiveDiagnosisReportDao

    companion object Migrations {
        /**
         * Adds a nullable revisionToken column, so existing report rows get NULL and no default is
         * needed.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE positive_diagnosis_report ADD COLUMN revisionToken TEXT")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the statement run without error when the table is already
                // there; each window is keyed by its text id.
                database.execSQL("CREATE TABLE IF NOT EXISTS `exposure_window` (`date` INTEGER NOT NULL, `scanInstances` TEXT NOT NULL, `reportType` INTEGER NOT NULL, `infectiousness` INTEGER NOT NULL, `calibrationConfidence` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Keyed by date, so daily_exposure holds at most one row per date.
                database.execSQL("CREATE TABLE IF NOT EXISTS `daily_exposure` (`date` INTEGER NOT NULL, `exposureLevel` TEXT NOT NULL, `high_exposure_veryClose` INTEGER NOT NULL, `high_exposure_close` INTEGER NOT NULL, `high_exposure_far` INTEGER NOT NULL, `low_exposure_veryClose` INTEGER NOT NULL, `low_exposure_close` INTEGER NOT NULL, `low_exposure_far` INTEGER NOT NULL, PRIMARY KEY(`date`))")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            // The dropped tables' rows are discarded, not copied. DROP TABLE has no IF EXISTS
            // here, so each of the three tables must exist at version 3 or the migration throws.
            override fun migrate(database: SupportSQLiteDatabase) {
                //drop old tables
                database.execSQL("DROP TABLE exposure_information")
                database.execSQL("DROP TABLE diagnosis_keys_token")
                database.execSQL("DROP TABLE country_code")

                //create new tables
                database.execSQL("CREATE TABLE IF NOT EXISTS `community` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `configId` TEXT, `messagingId` TEXT, PRIMARY KEY(`id`))")
                // The statement spans two string literals joined with +, and the first ends with
                // ", " so the column list stays valid SQL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `app_configuration` (`id` TEXT NOT NULL, `exposurePeriodDays` INTEGER NOT NULL, `sendExposureNotificationsStartTime` TEXT NOT NULL, `sendExposureNotificationsEndTime` TEXT NOT NULL, `excludeDaysRelativeToPossibleInfectedDay` TEXT NOT NULL, `riskLevelsForDaysRelativeToSymptomsStartDay` TEXT NOT NULL, `riskLevelsForDaysRelativeToTestDay` TEXT NOT NULL, `lowExposureDuration` INTEGER NOT NULL, `highExposureDuration` INTEGER NOT NULL, "
                        + "`attenuationBuckets` TEXT NOT NULL, `attenuationWeights` TEXT NOT NULL, `infectiousnessWeights` TEXT NOT NULL, `reportTypeWeights` TEXT NOT NULL, `keysBeforeSymptomsOnset` INTEGER NOT NULL, `keysAfterSymptomsOnset` INTEGER NOT NULL, `keysBeforeTestDate` INTEGER NOT NULL, `keysAfterTestDate` INTEGER NOT NULL, `verificationApiKey` TEXT NOT NULL, `verificationUrl` TEXT NOT NULL, `tekUploadUrl` TEXT NOT NULL, `tekDownloadIndexUrl` TEXT NOT NULL, `tekDownloadBaseUrl` TEXT NOT NULL, `daysSinceOnsetToInfectiousness` TEXT NOT NULL, `infectiousnessWithoutOnset` INTEGER NOT NULL, `defaultReportType` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Composite key on id and language allows one messaging row per id for each
                // language.
                database.execSQL("CREATE TABLE IF NOT EXISTS `app_messaging` (`id` TEXT NOT NULL, `language` TEXT NOT NULL, `nextSteps` TEXT NOT NULL, `vaccinationInfo` TEXT NOT NULL, `verificationCodeInfo` TEXT NOT NULL, PRIMARY KEY(`id`, `language`))")
            }
        }
    }
}
