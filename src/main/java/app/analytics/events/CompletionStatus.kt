/*
 * Two outcome values whose serialize gives success or error, using English-locale lowercasing.
 */
package app.analytics.events

import java.util.Locale

enum class CompletionStatus {
    SUCCESS, ERROR;

    fun serialize() = name.lowercase(Locale.ENGLISH)
}
