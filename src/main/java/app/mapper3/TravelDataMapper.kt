/*
 * Builds a TravelDataItem from TravelDataRemote, converting the mode and time through
 * ServiceLocator mappers; mapFromItem casts to TravelDataItem and passes it to toRemote.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TravelDataItem
import io.galvito.remote.api.models.TravelDataRemote

class TravelDataMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TravelDataItem) : TravelDataRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelDataRemote) : TravelDataItem {
        return ServiceLocator.instance.run {
            // The duration is converted with toLong, and a missing duration becomes 0L rather than
            // null.
            TravelDataItem(travelModeMapper().toDomain(model.mode),
                    dateTimeRemoteMapper().toModel(model.time),
                    model.durationDisplayText,
                    model.duration?.toLong() ?: 0L)
        }
    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toRemote(item as TravelDataItem)
    }
}
