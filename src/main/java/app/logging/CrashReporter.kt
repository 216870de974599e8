/*
 * Adds keyed values to Logger's calls; every key is an AnalyticsUserProperty.
 */
package app.logging

import analytics.AnalyticsUserProperty

/**
 * A [Logger] that also keeps keyed values attached to later crash reports.
 */
interface CrashReporter : Logger {

  fun setValue(key: AnalyticsUserProperty, value: String?)

  /**
   * Like setValue, but stores a map instead of a single string.
   */
  fun setData(key: AnalyticsUserProperty, value: Map<String, Any?>)

  fun removeKey(key: AnalyticsUserProperty)
}
