package app.ui.form

import app.model2.Seat

/**
 * Represents a subtitle item in the UI, used to label different sections or groups of fields.
 *
 * This sealed class provides a common interface for various types of subtitles,
 * such as those for contact details or passenger-specific information.
 *
 * @property id The unique identifier for the subtitle item.
 */
sealed class SubTitleItem private constructor(
    open var id: Int
) : BookingDomain {

    /**
     * A subtitle item specifically for the contact details section.
     *
     * @property id The unique identifier for the subtitle item.
     */
    data class ContactDetailsSubTitleItem(
        override var id: Int,
    ) : SubTitleItem(id)

    /**
     * A subtitle item for a specific passenger's details section.
     *
     * @property id The unique identifier for the subtitle item.
     * @property passengerNumber The number identifying the passenger.
     * @property assignedSeat The seat assigned to this passenger, if any.
     */
    data class PassengerDetailsSubTitleItem(
        override var id: Int,
        val passengerNumber: Int,
        val assignedSeat: Seat.OccupiedSeat.VacantSeat?,
    ) : SubTitleItem(id)

    /**
     * A subtitle item for a passenger's details section that can be removed.
     *
     * @property id The unique identifier for the subtitle item.
     * @property passengerNumber The number identifying the passenger.
     */
    data class RemovablePassengerDetailsSubTitleItem(
        override var id: Int,
        val passengerNumber: Int,
    ) : SubTitleItem(id)

    /**
     * A button item that triggers the addition of a new passenger.
     *
     * @property id The unique identifier for the item.
     */
    data class AddPassengerDetailsButtonItem(
        override var id: Int,
    ) : SubTitleItem(id)
}
