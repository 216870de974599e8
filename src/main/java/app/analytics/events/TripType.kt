/*
 * Trip categories that serialize as daily or travel through English lowercasing.
 */
package app.analytics.events

import java.util.Locale

enum class TripType {
    DAILY,
    TRAVEL;

    fun serialize() = name.lowercase(Locale.ENGLISH)
}
