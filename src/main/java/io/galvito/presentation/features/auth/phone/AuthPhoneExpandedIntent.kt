/*
 * Enumerates, as a sealed hierarchy, the requests of the expanded phone auth step; data cases
 * carry their input, while object cases are payload-free singletons.
 */
package io.galvito.presentation.features.auth.phone

import app.ui.model.Country
import app.ui.model.PhoneNumber
import app.state.Named

sealed class AuthPhoneExpandedIntent: Named {

    data class UpdateCurrentCountry(val currentCountry: Country): AuthPhoneExpandedIntent()

    data class ValidatePhoneExpanded(val phone: PhoneNumber): AuthPhoneExpandedIntent()

    data class FormatNumber(val phone: PhoneNumber): AuthPhoneExpandedIntent()

    /**
     * Carries a raw String, not a PhoneNumber like the other phone cases.
     */
    data class GetPhoneNumberWithoutCountryCode(val phone: String): AuthPhoneExpandedIntent()

    object CheckIfUserUsingSocialAuth: AuthPhoneExpandedIntent()

    object AbortAuthentication: AuthPhoneExpandedIntent()

    data class RemoveWithdrawConsent(val phone: PhoneNumber): AuthPhoneExpandedIntent()
}
