/*
 * Runs startup setup in order: it stores the application context, installs a logger with the
 * platform backend, then logs all remote config flags as a keyed user property with the ALL
 * logging filter.
 */
package app.startup

import analytics.AnalyticsUserProperty
import analytics.LoggingProvider
import android.content.Context
import app.context.AppContext
import app.logging.LogManager
import app.strings.RemoteConfigFlags

object AppInitializer {

    fun init(applicationContext: Context) {
        AppContext.init(applicationContext)
        LogManager.LogManagerBuilder()
            .addPlatformLogger()
            .install()
        LogManager.logKeyedValues(
            key = AnalyticsUserProperty.REMOTE_FEATURE_FLAGS,
            value = RemoteConfigFlags.getAllFlags(),
            loggingFilters = setOf(LoggingProvider.ALL),
        )
    }
}
