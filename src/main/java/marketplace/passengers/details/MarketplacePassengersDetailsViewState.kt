/*
 * Groups the passenger details screen's seven sub-states (fields, add, remove, validation, update,
 * copy toggle, back press) into a single view state that is also passed to BaseViewState.
 */
package marketplace.passengers.details

import app.state2.BaseViewState

/**
 * Each property defaults to a default-constructed sub-state, so calling this with no arguments
 * gives the starting state. copy() swaps one sub-state, and all seven go to BaseViewState in
 * declaration order.
 */
data class MarketplacePassengersDetailsViewState(
    val passengersDetailsUiFieldsViewState: PassengersDetailsUiFieldsViewState = PassengersDetailsUiFieldsViewState(),
    val addNewPassengersDetailsUiFieldsViewState: AddPassengersDetailsViewState = AddPassengersDetailsViewState(),
    val removePassengersDetailsUiFieldsViewState: RemovePassengersDetailsUiFieldsViewState = RemovePassengersDetailsUiFieldsViewState(),
    val validateFieldsViewState: ValidateFieldsViewState = ValidateFieldsViewState(),
    val updateFieldsViewState: UpdateFieldsViewState = UpdateFieldsViewState(),
    val copyToggleViewState: CopyToggleViewState = CopyToggleViewState(),
    val backPressedViewState: BackPressedViewState = BackPressedViewState()
) : BaseViewState(
    passengersDetailsUiFieldsViewState,
    addNewPassengersDetailsUiFieldsViewState,
    removePassengersDetailsUiFieldsViewState,
    validateFieldsViewState,
    updateFieldsViewState,
    copyToggleViewState,
    backPressedViewState
)
