/*
 * Builds a ReservationItem from a ReservationRemote, copying the id and the pick-up and drop-off
 * texts while converting direction and shift time through ServiceLocator mappers. toRemote throws
 * UnsupportedOperationException, and so does mapFromItem, which calls it.
 */
package app.mapper3

import app.model2.ReservationItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.ReservationRemote

class ReservationMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: ReservationItem): ReservationRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: ReservationRemote): ReservationItem = ReservationItem(
        id = model.id,
        pickUpText = model.pickUpText,
        dropOffText = model.dropOffText,
        direction = ServiceLocator.instance.direction.toDomain(model.direction),
        shiftTime = ServiceLocator.instance.dateTime.toModel(model.shiftTime)
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as ReservationItem)
}
