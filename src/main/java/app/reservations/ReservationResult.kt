/*
 * Describes the outcomes of reservation work as two sealed branches, one for listing and one for
 * cancelling, and each has an Empty, a Success and an Error case.
 */
package app.reservations

import app.state.Outcome
import app.ui.model.ReservationUiModel
import app.ui.model.ReservationUiModel.ReservationDetailsUiModel

internal sealed class ReservationResult : Outcome {
    internal sealed class ListReservationResult : ReservationResult() {
        /**
         * Empty is a separate case from a Success whose list holds no items.
         */
        object Empty : ListReservationResult()
        data class Success(
            val reservations: List<ReservationUiModel>
        ) : ListReservationResult()
        data class Error(
            val throwable: Throwable
        ) : ListReservationResult()
    }

    sealed class CancelReservationResult : ReservationResult() {
        object Empty : CancelReservationResult()
        data class Success(
            val reservation: ReservationDetailsUiModel
        ) : CancelReservationResult()
        /**
         * Unlike the list Error, this one keeps a reservation's details next to the cause, so a
         * failure still has them.
         */
        data class Error(
            val throwable: Throwable,
            val reservation : ReservationDetailsUiModel
        ) : CancelReservationResult()
    }
}
