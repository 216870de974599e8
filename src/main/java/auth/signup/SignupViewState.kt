/*
 * Gathers every sub-state of the signup screen into one immutable object; each field defaults to
 * its own no-argument instance, so an empty constructor gives a complete starting state. All eight
 * sub-states are also handed to the combined base class in declaration order, so it can work
 * across them together.
 */
package auth.signup

import combined.sources.CombinedSources

/**
 * Update one part by copying this object with that field replaced; a new field must also be added
 * to the base-class argument list, or the base will not see it.
 */
data class SignupViewState(
    val userSocialAuth: UserSocialAuthViewState = UserSocialAuthViewState(),
    val formatPhone: FormatPhoneViewState = FormatPhoneViewState(),
    val currentCountry: CurrentCountryViewState = CurrentCountryViewState(),
    val validatePhone: ValidatePhoneViewState = ValidatePhoneViewState(),
    val invalidAuthState: InvalidAuthStateViewState = InvalidAuthStateViewState(),
    val phoneWithoutCountryCodeViewState: PhoneWithoutCountryCodeViewState = PhoneWithoutCountryCodeViewState(),
    val removeWithdrawConsentViewState: RemoveWithdrawConsentViewState = RemoveWithdrawConsentViewState(),
    val countryViewState: CountriesListViewState = CountriesListViewState(),
) : CombinedSources(
    userSocialAuth,
    formatPhone,
    currentCountry,
    validatePhone,
    invalidAuthState,
    phoneWithoutCountryCodeViewState,
    removeWithdrawConsentViewState,
    countryViewState
)
