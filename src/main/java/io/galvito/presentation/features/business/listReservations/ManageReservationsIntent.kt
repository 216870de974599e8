/*
 * Defines the two intents for managing reservations: listing them, and cancelling one given its
 * full details model.
 */
package io.galvito.presentation.features.business.listReservations

import app.state.Named
import app.ui.model.ReservationUiModel

sealed class ManageReservationsIntent : Named {

    object ListReservationsIntent : ManageReservationsIntent()

    data class CancelReservationIntent(
        val reservation: ReservationUiModel.ReservationDetailsUiModel,
    ) : ManageReservationsIntent()
}
