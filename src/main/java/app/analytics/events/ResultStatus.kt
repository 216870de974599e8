/*
 * SUCCESS or FAILURE, serialized as their names lowercased with the English locale.
 */
package app.analytics.events

import java.util.Locale

enum class ResultStatus {
    SUCCESS, FAILURE;

    fun serialize() = name.lowercase(Locale.ENGLISH)
}
