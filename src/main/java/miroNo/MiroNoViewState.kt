/*
 * Pairs the screen-content state with the withdraw-consent state, each defaulting to IDLE, and
 * passes both to DualStateHolder.
 */
package miroNo

import app.states.pair.DualStateHolder

data class MiroNoViewState(
    val screenComponentsViewState: ScreenComponentsViewState = ScreenComponentsViewState(),
    val withdrawConsentResultViewState: WithdrawConsentResultViewState = WithdrawConsentResultViewState()
) : DualStateHolder(
    screenComponentsViewState, withdrawConsentResultViewState
)
