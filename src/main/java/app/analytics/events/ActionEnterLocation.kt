/*
 * Location entry event that records whether a pickup or a dropoff was entered; the source defaults
 * to HOME_LANDING when the caller omits it.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ActionEnterLocation(
    val locationType: LocationType,
    val source: ScreenAutoCompleteEvent.AutoCompleteSource = ScreenAutoCompleteEvent.AutoCompleteSource.HOME_LANDING
) : NamedItem(
    "action_enter_location"
) {
    enum class LocationType {
        PICKUP,
        DROPOFF;

        /**
         * Locale.ENGLISH keeps the lowercasing independent of device locale, so DROPOFF becomes
         * dropoff.
         */
        fun serialize() = name.lowercase(Locale.ENGLISH)
    }
}
