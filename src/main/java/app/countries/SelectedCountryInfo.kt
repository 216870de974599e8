package app.countries

import app.model2.SelectableItem

/**
 * The country a city belongs to, as the city configuration names it.
 */
data class SelectedCountryInfo(
    val id: String,
    val name: String,
    val regionCode: String,
) : SelectableItem
