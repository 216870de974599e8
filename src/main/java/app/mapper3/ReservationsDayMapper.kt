/*
 * Builds a ReservationsDay from its remote form. The date is converted through the shared
 * DateTimeMapper and each reservation through reservationMapper. The reverse direction throws
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.ReservationsDay
import app.model2.SelectableItem
import io.galvito.remote.api.models.ReservationsDayRemote

class ReservationsDayMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(@Suppress("UNUSED_PARAMETER") model: ReservationsDay): ReservationsDayRemote =
        throw UnsupportedOperationException()

    fun toModel(model: ReservationsDayRemote): ReservationsDay {

        val date = ServiceLocator.instance.dateTimeMapper().toModel(model.date)
        // Reservation order is kept, and an empty remote list gives a day with no reservations.
        val reservations = model.reservations.map { ServiceLocator.instance.reservationMapper().toDomain(it) }

        return ReservationsDay(date, reservations)
    }

    override fun mapFromItem(item: SelectableItem) = toRemote(item as ReservationsDay)
}
