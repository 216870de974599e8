/*
 * Converts each subtitle variant of the form to its matching UI subtitle item and back, copying
 * the id and the passenger number where the variant has them. Only passenger details carry a seat.
 * That seat goes through ServiceLocator.seatMapper and is cast to the vacant seat type of the
 * target side. The two seat hierarchies share the name Seat, so the layout one is imported as
 * SeatLayout.
 */
package app.mapper2

import app.form.field.Subtitle
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.model2.Seat
import app.seating.Seat as SeatLayout
import app.ui.form.SubTitleItem
import app.ui.model.UiModel

class StateMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any = toDomain(model as Subtitle)

    fun toDomain(model: Subtitle): SubTitleItem = when (model) {
        is Subtitle.ContactDetails -> {
            SubTitleItem.ContactDetailsSubTitleItem(model.id)
        }
        is Subtitle.PassengerDetails -> {
            // A missing seat stays null; a mapped seat that is not a vacant seat makes the cast
            // throw.
            val assignedSeat = model.assignedSeat?.let {
                ServiceLocator.seatMapper.toDomain(it) as Seat.OccupiedSeat.VacantSeat
            }
            SubTitleItem.PassengerDetailsSubTitleItem(
                model.id,
                model.passengerNumber,
                assignedSeat
            )
        }
        is Subtitle.RemovablePassengerDetails -> {
            SubTitleItem.RemovablePassengerDetailsSubTitleItem(model.id, model.passengerNumber)
        }
        is Subtitle.AddPassengerDetailsButton -> {
            SubTitleItem.AddPassengerDetailsButtonItem(model.id)
        }
    }

    fun toModel(model: SubTitleItem): Subtitle = when (model) {
        is SubTitleItem.ContactDetailsSubTitleItem -> {
            Subtitle.ContactDetails(model.id)
        }
        is SubTitleItem.PassengerDetailsSubTitleItem -> {
            val seat = model.assignedSeat?.let {
                // The same rule applies in reverse: null passes through, and only a vacant layout
                // seat is accepted.
                ServiceLocator.seatMapper.toModel(it) as SeatLayout.LabeledSeat.VacantSeat
            }
            Subtitle.PassengerDetails(
                model.id,
                model.passengerNumber,
                seat
            )
        }
        is SubTitleItem.RemovablePassengerDetailsSubTitleItem -> {
            Subtitle.RemovablePassengerDetails(model.id, model.passengerNumber)
        }
        is SubTitleItem.AddPassengerDetailsButtonItem -> {
            Subtitle.AddPassengerDetailsButton(model.id)
        }
    }
}
