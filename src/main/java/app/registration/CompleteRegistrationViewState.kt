/*
 * Pairs the corporate-profile fetch state with the submit state, both defaulting to fresh
 * instances, and passes both to DualStateHolder.
 */
package app.registration

import app.states.pair.DualStateHolder

data class CompleteRegistrationViewState(
    val getCorporateProfileViewState: GetCorporateProfileViewState = GetCorporateProfileViewState(),
    val submitViewState : SubmitRegistrationViewState = SubmitRegistrationViewState()
) : DualStateHolder(getCorporateProfileViewState, submitViewState)
