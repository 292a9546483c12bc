/*
 * Backs every preference with a property delegate built by entry(), which takes a read function
 * for the stored type. Reading checks contains() first, so an absent key gives null rather than
 * the read function's default of false, null or 0. Writing picks the SharedPreferences put method
 * by the value's runtime type. mostRecentExposure has no entry of its own and is assembled from
 * two private date entries.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import java.time.Instant
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps each property in SharedPreferences under the property's name; setting null removes the
 * entry. Instants are kept as epoch milliseconds, the most recent exposure as its two dates.
 */
class UserPreferencesImpl(context: Context) : UserPreferences {
    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private val prefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    /**
     * The false passed to getBoolean is never returned for a missing key, because getValue reads
     * only when the key exists.
     */
    override var lowExposureInfoPresented by entry { getBoolean(it, false) }
    override var highExposureInfoPresented by entry { getBoolean(it, false) }
    override var noExposureInfoPresented by entry { getBoolean(it, false) }
    override var verifiedPositiveInfoPresented by entry { getBoolean(it, false) }
    override var selectedCommunity by entry { getString(it, null) }
    override var revisionToken by entry { getString(it, null) }
    /**
     * Read as a Long and turned into an Instant; a stored 1700000000000 reads back as the Instant
     * that many milliseconds after the epoch.
     */
    override var lastExposureCheckDate by entry { Instant.ofEpochMilli(getLong(it, 0)) }
    override var showLowExposureNotifications by entry { getBoolean(it, false) }
    override var isOnboardingCompleted by entry { getBoolean(it, false) }
    override var analyticsEnabled by entry { getBoolean(it, false) }
    override var showEnableAnalyticsBanner by entry { getBoolean(it, false) }
    override var showWelcomeMessageBanner by entry { getBoolean(it, false) }
    private var mostRecentHighExposureDate by entry { Instant.ofEpochMilli(getLong(it, 0)) }
    private var mostRecentLowExposureDate by entry { Instant.ofEpochMilli(getLong(it, 0)) }

    /**
     * Null only when neither date is stored; with just the high date set, a MostRecentExposure
     * with a null lowDate comes back.
     */
    override var mostRecentExposure: MostRecentExposure?
        get() = MostRecentExposure(mostRecentHighExposureDate, mostRecentLowExposureDate)
            .takeIf { it.highDate != null || it.lowDate != null }
        set(value) {
            mostRecentHighExposureDate = value?.highDate
            mostRecentLowExposureDate = value?.lowDate
        }

    /**
     * The receiver-typed read lambda lets each property call SharedPreferences getters directly on
     * the key name it is handed.
     */
    private fun <T> entry(read: SharedPreferences.(String) -> T) = object : ReadWriteProperty<Any, T?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T? =
            if (prefs.contains(property.name)) prefs.read(property.name) else null

        // Values are routed by runtime type: a Boolean as a boolean, an Instant as epoch
        // milliseconds, anything else cast to String. The trailing apply() updates memory at once
        // and saves to disk asynchronously.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) = prefs.edit().apply {
            when (value) {
                null -> remove(property.name)
                is Boolean -> putBoolean(property.name, value)
                is Instant -> putLong(property.name, value.toEpochMilli())
                else -> putString(property.name, value as String)
            }
        }.apply()
    }
}
