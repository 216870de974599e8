/*
 * Represents the status_successfully_change_language analytics event for one AppLanguage. Events
 * compare and hash by that language alone, and toString prints the name without the Event suffix.
 */
package app.analytics.events

import app.analytics.NamedItem

class StatusSuccessfullyChangeLanguageEvent(
    val language: AppLanguage,
) : NamedItem(name = "status_successfully_change_language") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusSuccessfullyChangeLanguageEvent) return false

        if (language != other.language) return false

        return true
    }

    override fun hashCode(): Int {
        return language.hashCode()
    }

    override fun toString(): String {
        return "StatusSuccessfullyChangeLanguage(language=$language)"
    }
}
