/*
 * City-settings requests: load cities for a phone number, or pick one by id.
 */
package io.galvito.presentation.features.settings.city

import app.state.Named

sealed class CityIntent : Named {

    data class LoadCities(val phoneNumber: String) : CityIntent()
    data class SelectCity(val cityId: String) : CityIntent()
}
