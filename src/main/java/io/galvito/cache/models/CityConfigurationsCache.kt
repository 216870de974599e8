/*
 * Groups one city's cached settings under cityId, nesting separate cache models for features,
 * payments, bounds, trip categories, country and clock format.
 */
package io.galvito.cache.models

data class CityConfigurationsCache(
    val cityId: String,
    val name: String,

    val features: FeaturesCache,
    val supportedPaymentOptions: SupportedPaymentOptionsCacheModel,
    val bounds: BoundsCache,
    val tripCategoriesConfigs: TripCategoriesConfigsCache,
    val country: SelectedCountryInfoCache,
    val miroNoConfigCache: MiroNoConfigCache,
    val isTwelveHourFormat: Boolean,
) : CacheModel
