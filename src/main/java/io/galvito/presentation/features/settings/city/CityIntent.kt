package io.galvito.presentation.features.settings.city

import common.core.mvi.Intent

sealed class CityIntent : Intent {

    /**
     * Cities are looked up by phone number.
     */
    data class LoadCities(val phoneNumber: String) : CityIntent()
    /**
     * Identifies the chosen city by id.
     */
    data class SelectCity(val cityId: String) : CityIntent()
}
