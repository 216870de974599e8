/*
 * Add-or-update mode whose serialize gives lowercase names under English locale, e.g. UPDATE
 * becomes update.
 */
package app.analytics.events

import java.util.Locale

enum class SaveMode {
    ADD,
    UPDATE;

    fun serialize(): String = name.lowercase(Locale.ENGLISH)
}
