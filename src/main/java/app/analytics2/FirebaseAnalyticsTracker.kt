/*
 * Sends app analytics to Firebase Analytics through the EventTracker interface. Callers get a
 * parameter holder from newParams, fill its Bundle with typed puts, then pass it to logEvent,
 * which unwraps the bundle and logs it under the event's name. setUser copies user fields into
 * Firebase user properties, while logPurchase builds its own bundle.
 */
package app.analytics2

import android.app.Application
import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.analytics.EventInfo
import app.analytics.NamedItem
import app.analytics.events.Purchase
import app.dispatch.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(application: Application) : EventTracker {

    private val analytics = FirebaseAnalytics.getInstance(application)

    override fun logEvent(event: NamedItem, params: AnalyticsLogger.EventParams?) {
        // Params must come from newParams, since the cast fails for any other implementation; null
        // params log the event without a bundle.
        val bundle = (params as EventParams?)?.bundle
        analytics.logEvent(event.name, bundle)
    }

    override fun newParams(): AnalyticsLogger.EventParams {
        return EventParams()
    }

    override fun resetAnalyticsData() {
        analytics.resetAnalyticsData()
    }

    override fun setUser(user: EventInfo) {
        // Any other EventInfo type is ignored without logging anything.
        if (user !is UserMetaDataImpl) return
        analytics.setUserId(user.id)
        analytics.setUserProperty("android_services", user.androidServices)
        // User properties take strings, so numeric fields go through toString.
        analytics.setUserProperty("screen_width", user.screenWidth.toString())
        analytics.setUserProperty("screen_height", user.screenHeight.toString())
        analytics.setUserProperty("wallet", user.walletBalance.toString())
    }

    override fun logPurchase(event: Purchase) {
        val bundle = Bundle()
        // Price is divided by 100, so 1999 is sent as 19.99.
        bundle.putDouble("value", event.price / 100.0)
        bundle.putString("transaction_id", event.bookingId)
        bundle.putString("currency", event.currency)

        analytics.logEvent("ecommerce_purchase", bundle)
    }

    class EventParams : AnalyticsLogger.EventParams {

        /**
         * Read directly by logEvent after the puts fill it.
         */
        val bundle = Bundle()

        override fun putString(key: String, value: String) {
            bundle.putString(key, value)
        }

        override fun putBoolean(key: String, value: Boolean) {
            bundle.putBoolean(key, value)
        }

        override fun putInt(key: String, value: Int) {
            bundle.putInt(key, value)
        }

        override fun putLong(key: String, value: Long) {
            bundle.putLong(key, value)
        }

        override fun putDouble(key: String, value: Double) {
            bundle.putDouble(key, value)
        }
    }
}
