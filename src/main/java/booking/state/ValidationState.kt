/*
 * Models the outcomes of passenger form work as one Outcome hierarchy, where the validation,
 * refresh, update and counter groups each have a Success and an Error case, plus a standalone
 * copy-toggle flag.
 */
package booking.state

import app.form.field.BookingModel
import app.state.Outcome

sealed class ValidationState : Outcome {

    sealed class ValidationResult : ValidationState() {
        object Idle : ValidationResult()
        /**
         * Carries the built components together with the passenger, per-passenger field and
         * contact field counts.
         */
        data class Success(val uiComponents: List<BookingModel>, val passengersCount: Int,val fieldsCountPerPassenger: Int,val contactFieldsCount: Int) : ValidationResult()
        data class Error(val throwable: Throwable) : ValidationResult()
    }

    sealed class RefreshState : ValidationState() {
        /**
         * Holds both the changed fields and the full component list.
         */
        data class Success(val uiComponentsToUpdate: List<app.form.field.PassengerDetailsFieldUpdate>, val allUiComponents: List<BookingModel>) : RefreshState()
        data class Error(val throwable: Throwable) : RefreshState()
    }

    sealed class UpdateState : ValidationState() {
        data class Success(val areAllFieldsValid: Boolean,val uiComponents: List<BookingModel>) : UpdateState()
        data class Error(val throwable: Throwable) : UpdateState()
    }

    sealed class CountersState : ValidationState() {
        data class Success(val totalNumberOfFields: Int,val numberOfPassengersFilled: Int,val numberOfFieldsFilled: Int) : CountersState()
        data class Error(val throwable: Throwable) : CountersState()
    }

    data class UpdateCopyToggle(val isCopyingEnabled: Boolean) : ValidationState()
}
