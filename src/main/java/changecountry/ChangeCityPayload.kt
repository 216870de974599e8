/*
 * City-picker data: the current and pending choices, all cities and the displayed cities, the
 * chosen country and two flags. Every field has a default, and each instance gets its own empty
 * lists.
 */
package changecountry

import app.model.SupportedCityUiModel
import app.ui.model.SelectedCountryInfoUiModel

data class ChangeCityPayload(
    val selectedCity: SupportedCityUiModel? = null,
    val newCitySelection: SupportedCityUiModel? = null,
    val supportedCities: MutableList<SupportedCityUiModel> = mutableListOf(),
    val displayedCities: MutableList<SupportedCityUiModel> = mutableListOf(),
    val isBusinessOnlyFlow: Boolean = false,
    val selectedCountry: SelectedCountryInfoUiModel? = null,
    val isNewCitySelectionInProgress: Boolean = false
)
