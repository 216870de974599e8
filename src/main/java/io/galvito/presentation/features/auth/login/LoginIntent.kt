/*
 * Sealed set of login-screen actions, each a Named subtype that carries only the input that action
 * needs, so a consumer can match them exhaustively with when.
 */
package io.galvito.presentation.features.auth.login

import app.state.Named
import app.ui.model.Country
import app.ui.model.PhoneNumber
import app.model2.PhoneNumberItem

sealed class LoginIntent : Named {
    /**
     * phoneNumberItem is nullable, so a handler must cope with no phone being given.
     */
    data class Login(val phoneNumberItem: PhoneNumberItem?, val password: String) : LoginIntent()
    object ResetPassword : LoginIntent()
    object AbortLogin : LoginIntent()
    data class UpdateCurrentCountry(val currentCountry: Country) : LoginIntent()
    object GetAllCountries : LoginIntent()
    data class GetPhoneNumberWithoutCountryCode(val phone: String) : LoginIntent()
    data class ValidatePhoneExpanded(val phone: PhoneNumber) : LoginIntent()
    data class FormatNumber(val phone: PhoneNumber) : LoginIntent()
    /**
     * Abstract and sealed, so each subclass must supply a non-null phoneNumberItem.
     */
    sealed class ResetPasswordByPhone : LoginIntent() {
        abstract val phoneNumberItem: PhoneNumberItem
    }
}
