/*
 * Pairs the fetch and add sub-states, each starting at its default, and hands both to
 * DualStateHolder.
 */
package app.payment2

import app.states.pair.DualStateHolder

data class TopUpMethodsAmountViewState(
    val getTopUpMethodsAmount: GetTopUpMethodsAmountViewState = GetTopUpMethodsAmountViewState(),
    val addTopUpMethodsAmount: AddTopUpMethodsAmountViewState = AddTopUpMethodsAmountViewState()
) : DualStateHolder(getTopUpMethodsAmount, addTopUpMethodsAmount)
