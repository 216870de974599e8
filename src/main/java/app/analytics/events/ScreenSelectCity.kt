/*
 * Analytics event recording a country name, its city count, and whether the city was a default or
 * a user choice.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ScreenSelectCity(
    val countryName: String,
    val citiesCount: Int,
    val selectionType: CitySelectionType,
) : NamedItem("screen_select_city") {

    enum class CitySelectionType {
        DEFAULT, USER_SELECTED;

        fun serialize(): String {
            return name.lowercase(Locale.ENGLISH)
        }

        companion object {
            /**
             * Maps true to DEFAULT and false to USER_SELECTED, so serialize gives default or
             * user_selected.
             */
            fun fromIsDefault(isDefault: Boolean): CitySelectionType {
                return if (isDefault) DEFAULT else USER_SELECTED
            }
        }
    }
}
