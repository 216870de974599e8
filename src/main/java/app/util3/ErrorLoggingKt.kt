/*
 * Sends a throwable to LogManager once ErrorHandler.handle returns true for it, adds a source tag
 * to its metadata, and picks warning or fatal level by whether a ResponseError supplies a logging
 * message.
 */
package app.util3

import app.channels.ErrorHandler
import app.logging.LogManager
import app.state.Named
import io.galvito.remote.api.errors.ResponseError
import java.util.HashMap
import java.util.concurrent.CancellationException

// Any failure while logging is swallowed; the result is null in that case.
fun Throwable?.logNonFatal(source: String? = null, intent: Named? = null): Unit? =
    runCatching {
        // A null receiver, or a throwable for which handle does not return true, stops here with a
        // Unit result.
        if (this?.let(ErrorHandler::handle) != true) return@runCatching
        require(source != null || intent != null) { "At least source or intent must be provided." }
        if (isReportable) {
            val metadata =
                when (this) {
                    is ResponseError -> toMetadata()
                    else -> HashMap<String, Any>()
                }
            // Falls back to the intent name, which require ensures exists when source is null.
            metadata["source"] = source ?: intent!!.name()
            when (val loggingMessage = (this as? ResponseError)?.getLoggingMessage()) {
                null -> LogManager.logFatal(this, metadata)
                else -> LogManager.logWarning(loggingMessage, this, metadata)
            }
        } else {
            printStackTrace()
        }
    }.getOrNull()

private val Throwable.isReportable
    get() =
        this != ResponseError.NoConnection &&
            this !is CancellationException
