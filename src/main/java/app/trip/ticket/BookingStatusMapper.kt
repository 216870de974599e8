/*
 * Translates the remote booking status into the app's status, one value at a time. The exhaustive
 * when covers BOOKED, COMPLETED and CANCELLED, and mapping back always throws
 * UnsupportedOperationException.
 */
package app.trip.ticket

import app.mapper3.ItemMapper
import io.galvito.remote.api.models.travel.TalreTraRemote

class BookingStatusMapper : ItemMapper<TalreTraItemStatus, TalreTraRemote.Status> {
    override fun mapToItem(model: TalreTraRemote.Status): TalreTraItemStatus =
        when (model) {
            TalreTraRemote.Status.BOOKED -> TalreTraItemStatus.BOOKED
            TalreTraRemote.Status.COMPLETED -> TalreTraItemStatus.COMPLETED
            TalreTraRemote.Status.CANCELLED -> TalreTraItemStatus.CANCELLED
        }

    override fun mapFromItem(model: TalreTraItemStatus): Nothing {
        throw UnsupportedOperationException()
    }
}
