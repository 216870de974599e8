/*
 * Lists the legacy phone screen's requests as a sealed hierarchy; the two that carry a number hold
 * a PhoneNumber, and the rest are data-free objects.
 */
package io.galvito.presentation.features.auth.verification.legacy

import app.state.Named
import app.ui.model.PhoneNumber

sealed class VerifyPhoneLegacyIntent: Named {
    object GetUserPhoneIntent: VerifyPhoneLegacyIntent()
    data class VerifyOldNumber(val number: PhoneNumber): VerifyPhoneLegacyIntent()
    data class ChangePhoneNumber(val newNumber: PhoneNumber): VerifyPhoneLegacyIntent()
    object MakePhoneNumberEditable: VerifyPhoneLegacyIntent()
}
