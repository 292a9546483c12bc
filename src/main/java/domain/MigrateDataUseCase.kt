/*
 * Reads or clears stored app state by string key, drawing on user preferences and on a Room
 * database of exposure windows and positive diagnoses. getOrCreate builds one shared instance with
 * the database and preference store wired in. invoke then routes each key to a single field, first
 * by its prefix and then by its exact name. Reads return plain values, epoch milliseconds or JSON
 * strings, and clears always return null.
 */
package domain

import android.content.Context
import androidx.room.Room
import app.exposure.dao.PositiveDiagnosisLocalSource
import app.exposure.dao.ExposureWindowRepository
import kotlinx.coroutines.withContext
import org.selbetor.app.Operation
import org.selbetor.app.data.AppDatabase
import org.selbetor.app.data.model.asDiagnosis
import org.selbetor.app.data.model.toFlutter
import preferences.UserPreferences
import preferences.UserPreferencesImpl
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers

class MigrateDataUseCase(
    private val exposureWindowLocalSource: ExposureWindowRepository,
    private val positiveDiagnosisLocalSource: PositiveDiagnosisLocalSource,
    private val prefs: UserPreferences,
    private val gson: Gson
) {
    companion object {
        /**
         * Set on the first getOrCreate call and reused after that, so the Context passed on later
         * calls is ignored.
         */
        private var instance: MigrateDataUseCase? = null

        fun getOrCreate(context: Context): MigrateDataUseCase {
            if (instance == null) {
                // Opens database.db with the 1→2, 2→3 and 3→4 migrations, so an older file is
                // upgraded through each step in order.
                val db = Room.databaseBuilder(context, AppDatabase::class.java, "database.db")
                    .addMigrations(
                        AppDatabase.MIGRATION_1_2,
                        AppDatabase.MIGRATION_2_3,
                        AppDatabase.MIGRATION_3_4,
                    ).build()

                instance = MigrateDataUseCase(
                    ExposureWindowRepository(db.exposureWindowDao()),
                    PositiveDiagnosisLocalSource(db.positiveDiagnosisDao()),
                    UserPreferencesImpl(context),
                    Gson()
                )
            }
            return instance!!
        }
    }

    /**
     * Keys starting with "get" return the stored value; any other key removes it and returns null.
     */
    suspend operator fun invoke(key: String): Any? {
        // Moves database and preference access off the caller's thread; the block's value is what
        // invoke returns.
        return withContext(Dispatchers.IO) {
            // The prefix test is case-sensitive: "getDiagnoses" becomes Get, while "GetDiagnoses"
            // or any other text, even an unknown key, becomes Remove.
            val operation = if (key.startsWith("get")) {
                Operation.Get
            } else {
                Operation.Remove
            }

            when (operation) {
                // An unrecognised get key such as "getFoo" falls to else and yields null, the same
                // result as an unset value. Dates come back as epoch milliseconds, or null when
                // that date or the whole mostRecentExposure is absent. The revision token is read
                // from the diagnosis database first and falls back to prefs.revisionToken only
                // when that returns null.
                Operation.Get ->
                    when (key) {
                        "getLowExposureInfoPresented" -> prefs.lowExposureInfoPresented
                        "getHighExposureInfoPresented" -> prefs.highExposureInfoPresented
                        "getNoExposureInfoPresented" -> prefs.noExposureInfoPresented
                        "getVerifiedPositiveInfoPresented" -> prefs.verifiedPositiveInfoPresented
                        "getSelectedCommunity" -> prefs.selectedCommunity
                        "getExposureWindows" -> gson.toJson(
                            exposureWindowLocalSource.getExposureWindows()
                                .map {
                                    // Each stored window is converted with toFlutter, and Gson
                                    // serializes the whole list into one JSON array string; an
                                    // empty table yields "[]".
                                    it.toFlutter()
                                }
                        )
                        "getDiagnoses" -> gson.toJson(
                            positiveDiagnosisLocalSource.getDiagnoses()
                                .map {
                                    // Diagnoses are also mapped, here with asDiagnosis, and
                                    // returned as a JSON array string.
                                    it.asDiagnosis()
                                }
                        )
                        "getMostRecentHighExposureDate" -> prefs.mostRecentExposure?.highDate?.toEpochMilli()
                        "getMostRecentLowExposureDate" -> prefs.mostRecentExposure?.lowDate?.toEpochMilli()
                        "getRevisionToken" -> positiveDiagnosisLocalSource.getRevisionToken()
                            ?: prefs.revisionToken
                        "getLastExposureCheckDate" -> prefs.lastExposureCheckDate?.toEpochMilli()
                        "getShowLowExposureNotifications" -> prefs.showLowExposureNotifications
                        "getIsOnboardingCompleted" -> prefs.isOnboardingCompleted
                        "getAnalyticsEnabled" -> prefs.analyticsEnabled
                        "getShowEnableAnalyticsBanner" -> prefs.showEnableAnalyticsBanner
                        "getShowWelcomeMessageBanner" -> prefs.showWelcomeMessageBanner
                        else -> null
                    }
                // Clears either by writing null to a preference or by deleting every row of a
                // table; the inner when's result is discarded.
                Operation.Remove -> {
                    // Clearing one exposure date copies mostRecentExposure with only that field
                    // set to null, so removing the high date keeps the low date; if nothing is
                    // stored, the value stays null. Unknown names change nothing.
                    when (key) {
                        "removeLowExposureInfoPresented" -> prefs.lowExposureInfoPresented = null
                        "removeHighExposureInfoPresented" -> prefs.highExposureInfoPresented = null
                        "removeNoExposureInfoPresented" -> prefs.noExposureInfoPresented = null
                        "removeVerifiedPositiveInfoPresented" -> prefs.verifiedPositiveInfoPresented = null
                        "removeSelectedCommunity" -> prefs.selectedCommunity = null
                        "removeExposureWindows" -> exposureWindowLocalSource.deleteAll()
                        "removeDiagnoses" -> positiveDiagnosisLocalSource.deleteAll()
                        "removeMostRecentHighExposureDate" -> prefs.mostRecentExposure =
                            prefs.mostRecentExposure?.copy(highDate = null)
                        "removeMostRecentLowExposureDate" -> prefs.mostRecentExposure =
                            prefs.mostRecentExposure?.copy(lowDate = null)
                        "removeLastExposureCheckDate" -> prefs.lastExposureCheckDate = null
                        "removeShowLowExposureNotifications" -> prefs.showLowExposureNotifications = null
                        "removeIsOnboardingCompleted" -> prefs.isOnboardingCompleted = null
                        "removeRevisionToken" -> prefs.revisionToken = null
                        "removeAnalyticsEnabled" -> prefs.analyticsEnabled = null
                        "removeShowEnableAnalyticsBanner" -> prefs.showEnableAnalyticsBanner = null
                        "removeShowWelcomeMessageBanner" -> prefs.showWelcomeMessageBanner = null
                        else -> null
                    }
                    // Every remove, recognised or not, reports null to the caller.
                    null
                }
            }
        }
    }
}
