/*
 * Converts a page of bookings between its app and remote forms in both directions. Count and
 * offset are copied, and each booking is converted with the minimized booking mapper from
 * ServiceLocator.
 */
package app.mapper3

import app.model2.ListBookingsItem
import io.galvito.remote.api.models.ListBookingsRemote

class BookingsListMapper : ItemMapper<ListBookingsItem, ListBookingsRemote> {

    /**
     * List order is kept and an empty list maps to an empty list. The count is copied as given,
     * not recomputed from bookings.size.
     */
    override fun mapFromItem(model: ListBookingsItem): ListBookingsRemote = ListBookingsRemote(
            count = model.count,
            offset = model.offset,
            bookings = model.bookings.map { ServiceLocator.instance.minimizedBookingMapper().toRemote(it) }
    )

    override fun toModel(model: ListBookingsRemote): ListBookingsItem = ListBookingsItem(
            count = model.count,
            offset = model.offset,
            bookings = model.bookings.map { ServiceLocator.instance.minimizedBookingMapper().toDomain(it) }
    )

}
