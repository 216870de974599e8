/*
 * Closed set of Outcome values for the city-selection flow, covering supported-cities loading,
 * single-city selection, search results and social-login provider status, plus an Initial starting
 * value.
 */
package app.ixmera

import app.model2.User
import app.state.Outcome
import app.ui.model.SocialLoginProvider
import app.domain.City
import app.model.SupportedCityUiModel

sealed class CitiesResult : Outcome {

    /**
     * Fetching supported cities moves through Loading, then either Success with domain City
     * objects or Error carrying the throwable.
     */
    sealed class SupportedCitiesResult : CitiesResult() {
        data class Success(val supportedCities: List<City>) : SupportedCitiesResult()
        data class Error(val throwable: Throwable) : SupportedCitiesResult()
        object Loading : SupportedCitiesResult()
    }

    object Initial : CitiesResult()

    /**
     * Empty sits beside Error, so a when over CityResult must treat it as its own case.
     */
    sealed class CityResult : CitiesResult() {
        data class Success(val user: User, val cityId: String, val cityName: String, val isBusinessOnlyFlow: Boolean, val isPackagesFeatureFlagEnabled: Boolean) : CityResult()
        data class Error(val throwable: Throwable) : CityResult()
        object Loading : CityResult()
        object Empty : CityResult()
    }

    data class SearchCitiesResult(val citiesList: List<SupportedCityUiModel>) : CitiesResult()

    sealed class ProviderResult : CitiesResult() {
        data class UsingProvider(val provider: SocialLoginProvider) : ProviderResult()
        object Unavailable : ProviderResult()
        object Idle : ProviderResult()
    }
}
