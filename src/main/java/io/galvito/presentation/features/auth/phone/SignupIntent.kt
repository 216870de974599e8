/*
 * Sealed set of phone-signup intents: singleton objects for actions that need no data, and data
 * classes carrying a phone, country or raw string.
 */
package io.galvito.presentation.features.auth.phone

import app.ui.model.Country
import app.ui.model.PhoneNumber
import app.state.Named

sealed class SignupIntent : Named {

    object AbortAuthentication : SignupIntent()
    object CheckIfUserUsingSocialAuth : SignupIntent()

    data class ValidatePhone(val phone: PhoneNumber) : SignupIntent()
    data class FormatNumber(val phone: PhoneNumber) : SignupIntent()

    data class UpdateCurrentCountry(val currentCountry: Country) : SignupIntent()

    object GetAllCountries : SignupIntent()
    /**
     * Takes the phone as a plain String, unlike the PhoneNumber carried by ValidatePhone,
     * FormatNumber and RemoveWithdrawConsent.
     */
    data class GetPhoneNumberWithoutCountryCode(val phone: String) : SignupIntent()

    data class RemoveWithdrawConsent(val phone: PhoneNumber) : SignupIntent()
}
