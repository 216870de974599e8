/*
 * Copies a trip announcement's icon and text from TripAnnouncementRemote into
 * TripAnnouncementItem. The reverse toRemote throws UnsupportedOperationException, so mapFromItem
 * does as well.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripAnnouncementItem
import io.galvito.remote.api.models.TripAnnouncementRemote

class TripAnnouncementMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripAnnouncementItem): TripAnnouncementRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TripAnnouncementRemote): TripAnnouncementItem = TripAnnouncementItem(
        icon = model.icon,
        text = model.text
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TripAnnouncementItem)
}
