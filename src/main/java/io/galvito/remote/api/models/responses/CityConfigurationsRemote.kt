/*
 * Holds one city's server settings: features, payment options, bounds, trip categories, country,
 * legal links, consent days and clock format; CityConfigurationsResponse wraps it.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.SelectedCountryInfoRemote
import io.galvito.remote.api.models.TripCategoriesConfigsRemote

data class CityConfigurationsRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "feature_flags") val features: FeaturesRemote,
    @Json(name = "supported_payment_options") val supportedPaymentOptions: List<SupportedPaymentOptionsRemote>,
    @Json(name = "bounds") val bounds: BoundsRemote,
    @Json(name = "supported_trip_categories") val tripCategoriesConfigs: TripCategoriesConfigsRemote,
    @Json(name = "country") val country: SelectedCountryInfoRemote,
    @Json(name = "terms_link") val termsUrl: String?,
    @Json(name = "privacy_policy_link") val privacyPolicyUrl: String?,
    @Json(name = "withdraw_consent_days") val withdrawConsentDays: Int,
    @Json(name = "is_twelve_hour_format") val isTwelveHourFormat: Boolean
) : RemoteModel
