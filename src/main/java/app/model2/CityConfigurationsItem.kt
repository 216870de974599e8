/*
 * Immutable value grouping a city's id and name with its features, payment options, bounds, trip
 * category configs, country info and twelve-hour clock flag.
 */
package app.model2

import app.countries.SelectedCountryInfo

data class CityConfigurationsItem(
    val id: String,
    val name: String,
    val features: FeaturesItem,
    val supportedPaymentOptions: List<PaymentOption>,
    val bounds: Bounds,
    val tripCategoriesConfigs: TripCategoriesConfigsItem,
    val selectedCountryInfoItem: SelectedCountryInfo,
    val miroNoConfigItem: MiroNoConfigItem,
    val isTwelveHourFormat: Boolean,
) : SelectableItem
