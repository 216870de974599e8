package logging.extensions

import app.logging.LogManager
import logtags.LogTag

/** Writes a debug line under this tag to the installed loggers. */
fun LogTag.log(message: String) = LogManager.logDebug("$name: $message")

/** Reports a caught exception under this tag to the installed loggers. */
fun LogTag.logException(throwable: Throwable) = LogManager.logException(throwable, mapOf("tag" to name))
