/*
 * Declares five log calls whose extra arguments default to null, plus companion helpers that
 * forward to one given logger.
 */
package app.logging

/**
 * One log destination (logcat, crash reporting); [LogManager] fans every call out to the
 * installed ones.
 */
interface Logger {

  fun logDebug(message: String, throwable: Throwable? = null, params: Map<String, Any?>? = null)

  fun logException(throwable: Throwable, params: Map<String, Any?>? = null)

  fun logFatal(throwable: Throwable, params: Map<String, Any?>? = null)

  fun logWarning(message: String, throwable: Throwable? = null, params: Map<String, Any?>? = null)

  fun logError(message: String, throwable: Throwable? = null, params: Map<String, Any?>? = null)

  companion object {
    /**
     * Writes a debug message to the given logger, usually [LogManager].
     */
    fun log(target: Logger, message: String) = target.logDebug(message)

    // Same as log: both pass message to logDebug with no throwable or params.
    fun debug(target: Logger, message: String) = target.logDebug(message)

    // Passes the throwable to logException and leaves params null.
    fun exception(target: Logger, throwable: Throwable) = target.logException(throwable)
  }
}
