/*
 * Error categories that serialize to lowercase names, for example network_error.
 */
package app.analytics.events

import java.util.Locale

enum class ErrorType {
    NETWORK_ERROR,
    OTHER_ERRORS;

    fun serialize() = name.lowercase(Locale.ENGLISH)
}
