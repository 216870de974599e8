/*
 * Country-picker data: the chosen city id, the final city choice, all countries and the displayed
 * countries, the selected country and a progress flag. Defaults make ChangeCountryPayload() an
 * empty payload with fresh lists.
 */
package changecountry

import app.model.SupportedCityUiModel
import app.model.SupportedCountryUiModel
import app.ui.model.SelectedCountryInfoUiModel

data class ChangeCountryPayload(
    val selectedCityId: String? = null,
    val finalCountrySelection: SupportedCityUiModel? = null,
    val supportedCountries: MutableList<SupportedCountryUiModel> = mutableListOf(),
    val displayedCountries: MutableList<SupportedCountryUiModel> = mutableListOf(),
    val selectedCountry: SelectedCountryInfoUiModel? = null,
    val finalCitySelectionProgress: Boolean = false
)
