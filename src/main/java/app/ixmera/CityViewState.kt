/*
 * Aggregates five per-feature sub-states into one screen state, each defaulting to its no-argument
 * instance, and hands the cities, sign-up, search and invalid-auth sub-states to BaseViewState.
 */
package app.ixmera

import app.base.BaseViewState

data class CityViewState(
    val authInfo: GetSocialProviderStatusViewState = GetSocialProviderStatusViewState(),
    val cities: CitiesViewState = CitiesViewState(),
    val signUp: SignupViewState = SignupViewState(),
    val searchCities: SearchCitiesViewState = SearchCitiesViewState(),
    val invalidAuthState: InvalidAuthStateViewState = InvalidAuthStateViewState()
) : BaseViewState(
    cities,
    signUp,
    searchCities,
    invalidAuthState
)
