/*
 * Sealed hierarchy of city-step intents, grouped into nested sealed branches so a handler can
 * match every signup variant through BaseSignupIntent or every search variant through SearchIntent
 * in one branch.
 */
package io.galvito.presentation.features.auth.signup

import app.state.Named

sealed class CityIntent : Named {

    object GetSocialProviderStatus : CityIntent()
    data class GetSupportedCities(val phoneNumber: String, val countryId: String) : CityIntent()

    /**
     * This sealed class use for signup business logic
     *
     * */
    sealed class BaseSignupIntent(
        open val cityId: String,
        open val cityName: String
    ) : CityIntent() {

        /**
         * Redeclaring cityId and cityName in the primary constructor makes them part of this data
         * class's equals, hashCode and copy.
         */
        data class SignUpIntent(
            override val cityId: String,
            override val cityName: String,
        ) : BaseSignupIntent(cityId, cityName)

        /**
         * referralCode is nullable, so this variant can be built even without a code.
         */
        data class SignUpWithReferralIntent(
            override val cityId: String,
            override val cityName: String,
            val referralCode: String?
        ) : BaseSignupIntent(cityId, cityName)
    }

    /**
     * this intent use for search cases
     *
     * */
    sealed class SearchIntent : CityIntent() {
        data class SearchCitiesIntent(val query: String) : SearchIntent()
        /**
         * A data-free object, so every reset is one shared instance.
         */
        object ResetSearchList : SearchIntent()
    }
}
