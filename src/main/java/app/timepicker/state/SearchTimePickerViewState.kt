/*
 * Groups the five sub-states of the time picker into one immutable value, each defaulting to its
 * idle, empty form, and hands all five in a fixed order to BaseViewState. Because this is a data
 * class, copy can replace a single sub-state while the others keep their values.
 */
package app.timepicker.state

import app.base.BaseViewState

data class SearchTimePickerViewState(
    val updateDateViewState: UpdateDateViewState = UpdateDateViewState(),
    val updateTimeViewState: UpdateTimeViewState = UpdateTimeViewState(),
    val prepareTimeSelectionViewState: PrepareTimeSelectionViewState = PrepareTimeSelectionViewState(),
    val prepareDateSelectionViewState: PrepareDateSelectionViewState = PrepareDateSelectionViewState(),
    val assembleSelectedDateAndTimeViewState: AssembleSelectedDateAndTimeViewState = AssembleSelectedDateAndTimeViewState(),
) : BaseViewState(
    updateDateViewState,
    updateTimeViewState,
    prepareTimeSelectionViewState,
    prepareDateSelectionViewState,
    assembleSelectedDateAndTimeViewState
)
