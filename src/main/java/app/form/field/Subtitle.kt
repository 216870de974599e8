/*
 * Defines the fixed set of subtitle rows a booking form can hold, each a Parcelable BookingModel
 * keyed by a mutable id.
 */
package app.form.field

import android.os.Parcelable
import app.seating.Seat.LabeledSeat.VacantSeat
import kotlinx.parcelize.Parcelize

sealed class Subtitle(
    override var id: Int,
) : BookingModel {

    @Parcelize
    data class ContactDetails(override var id: Int) : Subtitle(id), Parcelable

    @Parcelize
    data class PassengerDetails(override var id: Int, var passengerNumber: Int, val assignedSeat: VacantSeat?) : Subtitle(id),
        Parcelable

    @Parcelize
    data class RemovablePassengerDetails(override var id: Int, var passengerNumber: Int) : Subtitle(id),
        Parcelable

    @Parcelize
    data class AddPassengerDetailsButton(override var id: Int) : Subtitle(id), Parcelable
}
