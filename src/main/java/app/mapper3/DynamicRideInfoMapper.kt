/*
 * Builds a DynamicRideInfoItem from the remote response, copying isLocked and turning lockTime
 * into the app's date-time form through the shared date-time mapper taken from ServiceLocator.
 * toRemote, and mapFromItem which calls it, throw UnsupportedOperationException instead of
 * producing a value.
 */
package app.mapper3

import app.model2.DynamicRideInfoItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.DynamicRideInfoRemote

class DynamicRideInfoMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: DynamicRideInfoItem): DynamicRideInfoRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: DynamicRideInfoRemote): DynamicRideInfoItem {
        return DynamicRideInfoItem(
            isLocked = model.isLocked,
            lockTime = ServiceLocator.instance.getDateTimeMapper().toModel(model.lockTime)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as DynamicRideInfoItem)
        return value
    }
}
