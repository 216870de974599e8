/*
 * Builds BaseFareItem values from the remote fare breakdown, handing the cost to the shared price
 * mapper, and routes ItemMapper calls to toRemote.
 */
package app.mapper3

import app.model2.FareBreakdownItem.BaseFareItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.FareBreakdownRemote.BaseFareRemoteRemote

class BaseFareMapper : ItemMapper<SelectableItem, Any> {


    fun toRemote(model: BaseFareItem): BaseFareRemoteRemote {
        throw UnsupportedOperationException()

    }

    /**
     * distance and duration copy straight across; only cost needs conversion.
     */
    fun toDomain(model: BaseFareRemoteRemote): BaseFareItem {
        return BaseFareItem(
            distance = model.distance,
            duration = model.duration,
            cost = ServiceLocator.instance.priceMapper().toDomain(model.cost)
        )
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as BaseFareItem)
    }
}
