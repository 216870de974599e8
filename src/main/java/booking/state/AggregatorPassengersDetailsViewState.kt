/*
 * Groups five sub-states of the passenger details screen into one immutable value, each defaulting
 * to its no-argument constructor, and passes those same five instances to BaseViewState in
 * declaration order.
 */
package booking.state

import app.pipeline.BaseViewState

data class AggregatorPassengersDetailsViewState(
    val passengersDetailsUiFieldsViewState: PassengersDetailsUiFieldsViewState = PassengersDetailsUiFieldsViewState(),
    val validateFieldsViewState: ValidateFieldsViewState = ValidateFieldsViewState(),
    val updateFieldsViewState: UpdateFieldsViewState = UpdateFieldsViewState(),
    val copyToggleViewState: CopyToggleViewState = CopyToggleViewState(),
    val backPressedViewState: BackPressedViewState = BackPressedViewState()
) : BaseViewState(
    passengersDetailsUiFieldsViewState,
    validateFieldsViewState,
    updateFieldsViewState,
    copyToggleViewState,
    backPressedViewState
)
