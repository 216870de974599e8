package changecountry

import app.model.SupportedCityUiModel
import app.ui.model.SelectedCountryInfoUiModel

/**
 * As with ChangeCityPayload, copies share these mutable lists instead of duplicating them.
 */
data class ChangeCountryPayload(
    val selectedCityId: String? = null,
    val finalCountrySelection: SupportedCityUiModel? = null,
    val supportedCountries: MutableList<SelectedCountryInfoUiModel> = mutableListOf(),
    val displayedCountries: MutableList<SelectedCountryInfoUiModel> = mutableListOf(),
    val selectedCountry: SelectedCountryInfoUiModel? = null,
    val finalCitySelectionProgress: Boolean = false
)
