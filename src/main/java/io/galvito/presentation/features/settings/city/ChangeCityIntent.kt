/*
 * City-change commands, declared as plain classes rather than data classes, so instances compare
 * by identity, not contents.
 */
package io.galvito.presentation.features.settings.city

import app.model.SupportedCityUiModel
import app.state.Named
import app.ui.model.SelectedCountryInfoUiModel

sealed class ChangeCityIntent : Named {
    /**
     * The selected country may be null; the phone number may not.
     */
    class OnInitialize(val phoneNumber: String, val selectedCountry: SelectedCountryInfoUiModel?) :
        ChangeCityIntent()

    class OnSelectCity(val city: SupportedCityUiModel) : ChangeCityIntent()
    /**
     * Abstract, so only its subclasses can be sent.
     */
    abstract class OnSearchTerm : ChangeCityIntent()
}
