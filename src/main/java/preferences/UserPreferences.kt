/*
 * Declares the preferences kept by the earlier app, each as a nullable property, plus a pair of
 * exposure dates handled together.
 */
package preferences

import java.time.Instant

/** What the earlier app kept in its preferences; null means not set. */
interface UserPreferences {
    var lowExposureInfoPresented: Boolean?
    var highExposureInfoPresented: Boolean?
    var noExposureInfoPresented: Boolean?
    var verifiedPositiveInfoPresented: Boolean?
    var selectedCommunity: String?
    var mostRecentExposure: MostRecentExposure?
    var revisionToken: String?
    var lastExposureCheckDate: Instant?
    var showLowExposureNotifications: Boolean?
    var isOnboardingCompleted: Boolean?
    var analyticsEnabled: Boolean?
    var showEnableAnalyticsBanner: Boolean?
    var showWelcomeMessageBanner: Boolean?
}

/**
 * UserPreferencesImpl keeps the two dates as separate entries and gives null for the whole pair
 * when both are absent.
 */
data class MostRecentExposure(val highDate: Instant?, val lowDate: Instant?)
