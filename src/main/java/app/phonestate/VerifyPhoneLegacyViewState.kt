/*
 * Groups four phone-verification sub-states into one immutable state and hands the same four
 * objects to BaseViewState.
 */
package app.phonestate

import app.base.BaseViewState

/**
 * Every property has a default, so a no-argument call builds a complete starting state, and the
 * data-class copy() can swap one sub-state.
 */
internal data class VerifyPhoneLegacyViewState(
    val userCurrentPhoneNumber: CurrentPhoneNumberViewState = CurrentPhoneNumberViewState(),
    val changePhoneNumber: ChangePhoneNumberViewState = ChangePhoneNumberViewState(),
    val isEditPhoneNumberEnabled: PhoneNumberEditableViewState = PhoneNumberEditableViewState(),
    val invalidAuthState: InvalidAuthStateViewState = InvalidAuthStateViewState()
) : BaseViewState(userCurrentPhoneNumber, changePhoneNumber, isEditPhoneNumberEnabled, invalidAuthState)
