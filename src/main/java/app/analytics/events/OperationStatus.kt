/*
 * Two outcome values; serialize lowercases with the English locale, giving success or failure.
 */
package app.analytics.events

import java.util.Locale

enum class OperationStatus {
    SUCCESS, FAILURE;

    fun serialize() = name.lowercase(Locale.ENGLISH)
}
