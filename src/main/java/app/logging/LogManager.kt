/*
 * Sends logging calls to a process-wide list of Logger instances, which LogManagerBuilder.install
 * fills. Until install runs, every public call throws UninitializedLoggerException through
 * checkInitialized. Message and exception calls reach each installed logger in list order. The
 * keyed calls reach only the CrashReporter instances among the loggers that
 * ProviderFilter.filterProviders returns for the given provider set.
 */
package app.logging

import analytics.AnalyticsUserProperty
import analytics.LoggingProvider
import analytics.ProviderFilter
import app.logging2.CrashlyticsReporter
import app.logging2.LogcatLogger
import app.logging.level.LogLevel
import app.monitoring.LogSource
import io.galvito.logging.exceptions.UninitializedLoggerException

object LogManager : Logger {

    /**
     * Shared by every call and changed only by install, which clears it before adding the
     * builder's loggers.
     */
    private val loggers: MutableList<Logger> = mutableListOf()
    private var initialized = false

    @Synchronized
    private fun checkInitialized() {
        if (!initialized) {
            throw UninitializedLoggerException()
        }
    }

    override fun logDebug(message: String, throwable: Throwable?, params: Map<String, Any?>?) {
        checkInitialized()
        loggers.forEach { it.logDebug(message, throwable, params) }
    }

    override fun logException(throwable: Throwable, params: Map<String, Any?>?) {
        checkInitialized()
        loggers.forEach { it.logException(throwable, params) }
    }

    override fun logFatal(throwable: Throwable, params: Map<String, Any?>?) {
        checkInitialized()
        loggers.forEach { it.logFatal(throwable, params) }
    }

    override fun logWarning(message: String, throwable: Throwable?, params: Map<String, Any?>?) {
        checkInitialized()
        loggers.forEach { it.logWarning(message, throwable, params) }
    }

    override fun logError(message: String, throwable: Throwable?, params: Map<String, Any?>?) {
        checkInitialized()
        loggers.forEach { it.logError(message, throwable, params) }
    }

    /** A plain debug message. */
    fun log(message: String) = logDebug(message)

    /**
     * Sends the message to the severity call that matches each LogLevel, passing only the message.
     */
    fun log(level: LogLevel, message: String) = when (level) {
        LogLevel.DEBUG -> logDebug(message)
        LogLevel.WARNING -> logWarning(message)
        LogLevel.ERROR -> logError(message)
    }

    /** A failure logged with the part of the app it came from as its "source" param. */
    fun logException(source: LogSource, throwable: Throwable) =
        logException(throwable, mapOf(SOURCE_PARAM to source.name))

    /**
     * Uses the throwable's message as the text, or its toString when that message is null, and
     * tags it with the source the same way logException does.
     */
    fun logError(source: LogSource, throwable: Throwable) =
        logError(throwable.message ?: throwable.toString(), throwable, mapOf(SOURCE_PARAM to source.name))

    private const val SOURCE_PARAM = "source"

    /**
     * Sets the key to the value on each matching crash reporter and skips loggers that are not
     * CrashReporter; by default the filter is LoggingProvider.ALL.
     */
    @Synchronized
    fun logKeyed(
        key: AnalyticsUserProperty,
        value: String?,
        loggingFilters: Set<LoggingProvider> = setOf(LoggingProvider.ALL)
    ) {
        checkInitialized()
        ProviderFilter.filterProviders(loggers, loggingFilters).forEach {
            if (it is CrashReporter) it.setValue(key, value)
        }
    }

    @Synchronized
    fun logKeyedValues(
        key: AnalyticsUserProperty,
        value: Map<String, Any?>,
        loggingFilters: Set<LoggingProvider>
    ) {
        checkInitialized()
        ProviderFilter.filterProviders(loggers, loggingFilters).forEach {
            if (it is CrashReporter) it.setData(key, value)
        }
    }

    /**
     * Removes the key from each matching crash reporter instead of setting it.
     */
    @Synchronized
    fun logKeyOnly(
        key: AnalyticsUserProperty,
        loggingFilters: Set<LoggingProvider> = setOf(LoggingProvider.ALL)
    ) {
        checkInitialized()
        ProviderFilter.filterProviders(loggers, loggingFilters).forEach {
            if (it is CrashReporter) it.removeKey(key)
        }
    }

    /**
     * Collects loggers and copies them into LogManager when install is called.
     */
    class LogManagerBuilder {

        private val builderLoggers = arrayListOf<Logger>()
        private var debugEnabled = false

        /**
         * Drops any CrashlyticsReporter already queued, so repeated calls still leave just one.
         */
        fun addPlatformLogger(): LogManagerBuilder {
            builderLoggers.removeAll { it is CrashlyticsReporter }
            builderLoggers.add(CrashlyticsReporter())
            return this
        }

        /**
         * Clearing first means an earlier install leaves no loggers behind, and initialized is set
         * only after the list is filled.
         */
        fun install() {
            loggers.clear()
            if (debugEnabled) builderLoggers.add(LogcatLogger())
            loggers.addAll(builderLoggers)
            initialized = true
        }
    }
}
