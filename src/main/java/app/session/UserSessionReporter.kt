/*
 * Pushes the current user's identity to analytics and logging, and clears it again. setUser first
 * hands any EventInfo to EventDispatcher, then records id, name and email as keyed properties only
 * for a UserMetaDataImpl. clearUser resets the dispatcher's analytics data and logs the same three
 * keys without values.
 */
package app.session

import analytics.AnalyticsUserProperty
import analytics.LoggingProvider
import app.analytics.EventInfo
import app.analytics2.UserMetaDataImpl
import app.dispatch.EventDispatcher
import app.logging.LogManager

internal object UserSessionReporter {
    fun clearUser() {
        EventDispatcher.resetAnalyticsData()
        LogManager.logKeyOnly(AnalyticsUserProperty.USER_ID)
        // Name and email go only to the FIREBASE provider, while the id call passes no filter.
        LogManager.logKeyOnly(
            key = AnalyticsUserProperty.USER_NAME,
            loggingFilters = setOf(LoggingProvider.FIREBASE)
        )
        LogManager.logKeyOnly(
            key = AnalyticsUserProperty.USER_EMAIL,
            loggingFilters = setOf(LoggingProvider.FIREBASE)
        )
    }

    fun setUser(user: EventInfo) {
        EventDispatcher.setUser(user)
        // Any other EventInfo type matches no branch and logs no properties.
        when (user) {
            is UserMetaDataImpl -> {
                LogManager.logKeyed(
                    key = AnalyticsUserProperty.USER_ID,
                    value = user.id,
                )
                LogManager.logKeyed(
                    key = AnalyticsUserProperty.USER_NAME,
                    value = user.name,
                    loggingFilters = setOf(LoggingProvider.FIREBASE)
                )
                // A null email logs nothing for that key.
                user.email?.let {
                    LogManager.logKeyed(
                        key = AnalyticsUserProperty.USER_EMAIL,
                        value = it,
                        loggingFilters = setOf(LoggingProvider.FIREBASE)
                    )
                }
            }
        }
    }
}
