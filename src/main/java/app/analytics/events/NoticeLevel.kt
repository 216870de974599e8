/*
 * Severity of a shown notice, reported in lowercase, for example INFO becomes "info" under any
 * device locale.
 */
package app.analytics.events

import java.util.Locale

enum class NoticeLevel {
    WARNING, SUCCESS, INFO;

    fun serialize(): String = name.lowercase(Locale.ENGLISH)
}
