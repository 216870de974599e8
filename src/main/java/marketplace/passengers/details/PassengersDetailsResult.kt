package marketplace.passengers.details

import app.form.field.BookingModel
import app.state.Outcome

/**
 * Every result the passengers details use cases emit is a subtype of this sealed class, so a when
 * over it can be exhaustive; adding a subtype forces each such when to handle it.
 */
sealed class PassengersDetailsResult : Outcome {

    /* -- Add passengers result -- */

    sealed class AddButtonResult : PassengersDetailsResult() {

        /**
         * Result sent after clicking on add passenger button;
         * @param uiComponents Current UiComponents in the screen including newly added passenger fields
         * @param startIndex start index for passenger whose details are requested to be added, this could be an updated passenger index after copying the contact information(passenger 1)
         * @param endIndex end index for passenger whose details are requested to be added
         * @param newPassengersCount current passenger count selected by the user including newly added passenger uiFields
         * @param isAddPassengerButtonAdded is "add another passenger button" currently present in the UiList
         * @param addPassengerButtonIndex index of add new passenger button
         * */
        data class Success(
            val uiComponents: List<BookingModel>,
            val startIndex: Int,
            val endIndex: Int,
            val newPassengersCount: Int,
            val isAddPassengerButtonAdded: Boolean,
            val addPassengerButtonIndex: Int
        ) : AddButtonResult()

    }

    /**
     * Unlike AddButtonResult.Success, which carries a start and end index range, this result
     * carries a single index and reports button removal rather than presence, so the two flags
     * have opposite meaning.
     */
    sealed class AddPassengersResult : PassengersDetailsResult() {

        /**
         * Result sent after adding passengers. This is the final result sent by add passengers use case;
         * @param uiComponents Current UiComponents in the screen including newly added passenger fields
         * @param addedPassengerDetails added/appended details of the passengers
         * @param index index of the passenger whose details are requested to be added, this could be an updated passenger index after copying the contact information(passenger 1) and removing the passengers
         * @param newPassengersCount current passenger count selected by the user including newly added passenger
         * @param isAddPassengerButtonRemoved if add passenger button is currently NOT present in the ui list
         * */
        data class Success(
            val uiComponents: List<BookingModel>,
            val addedPassengerDetails: List<Any>,
            val index: Int,
            val newPassengersCount: Int,
            val isAddPassengerButtonRemoved: Boolean
        ) : AddPassengersResult()

    }

    /* -- Remove passengers result -- */

    sealed class RemovePassengersResult : PassengersDetailsResult() {

        /**
         * Result sent after removing passengers;
         * @param areAllFieldsValid to update the continue button
         * @param uiComponents returned after removing the requested passenger's UiComponents
         * */
        data class Success(
            val areAllFieldsValid: Boolean,
            val uiComponents: List<BookingModel>
        ) : RemovePassengersResult()

        /**
         * Remove, validate, update and progress results each carry their own Error so a failure
         * can be routed to the matching view state; the add results and UpdateCopyToggle have no
         * error case.
         */
        data class Error(val throwable: Throwable) : RemovePassengersResult()

    }

    /* -- Validating fields result -- */

    sealed class ValidateFieldsResult : PassengersDetailsResult() {

        /**
         * Result sent after validating the fields;
         * @param uiComponents returned with updated errors/error cleared for requested passenger
         * @param passengersCount updated count after filling in the ui fields
         * @param fieldsCountPerPassenger will be sent if we want to copy the contact information when filling the fields field
         * @param contactFieldsCount will be sent while copying the contacts so that the respective index can be updated in the adapter
         * */
        data class Success(
            val uiComponents: List<BookingModel>,
            val passengersCount: Int,
            val fieldsCountPerPassenger: Int,
            val contactFieldsCount: Int,
            val isAddPassengerButtonShown: Boolean
        ) : ValidateFieldsResult()

        /**
         * The throwable is passed along unchanged, and nothing here decides how it is shown.
         */
        data class Error(val throwable: Throwable) : ValidateFieldsResult()

    }

    /* -- Update fields result -- */

    sealed class UpdateFieldsResult : PassengersDetailsResult() {

        /**
         * Result sent after updating the fields;
         * @param uiComponentsToUpdate returned with updated values for requested passengers
         * */
        data class Success(
            val uiComponentsToUpdate: List<BookingModel>,
            val allUiComponents: List<BookingModel>
        ) : UpdateFieldsResult()

        /**
         * Success holds both the changed subset and the full list, so a consumer can update only
         * the changed rows while keeping the complete list as the new state.
         */
        data class Error(val throwable: Throwable) : UpdateFieldsResult()

    }

    /* -- Fields progress result -- */

    sealed class FieldsProgressResult : PassengersDetailsResult() {

        /**
         * Result sent to update the progress of numbers of fields filled
         * */
        data class Success(
            val totalNumberOfFields: Int,
            val numberOfPassengersFilled: Int,
            val numberOfFieldsFilled: Int
        ) : FieldsProgressResult()

        /**
         * Counts in the matching Success are plain Ints with no range checks here, so nothing
         * stops the filled count from exceeding the total.
         */
        data class Error(val throwable: Throwable) : FieldsProgressResult()
    }

    /* -- Update copy details toggle -- */

    data class UpdateCopyToggle(val isCopyingEnabled: Boolean) : PassengersDetailsResult()


}
