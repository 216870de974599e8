/*
 * Turns a SeatsMapResponse into a VehicleSeatsMapItem. The decks are put in index order first, and
 * then each one is converted by the deck sub-mapper from ServiceLocator2.instance.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.VehicleSeatsMapItem
import io.galvito.remote.api.models.responses.SeatsMapResponse
import io.galvito.remote.api.models.travel.VehicleDeckRemote

class SeatsMapMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: VehicleSeatsMapItem): SeatsMapResponse {
        throw UnsupportedOperationException()
    }

    fun toDomain(remote: SeatsMapResponse): VehicleSeatsMapItem {
        val mapper = ServiceLocator2.instance
        // sortedWith returns a new list and is stable, so decks that share an index keep their
        // response order.
        return VehicleSeatsMapItem(
            decks = remote.decks.sortedWith(
                VehicleDeckIndexComparator()
            ).map { mapper.vehicleDeckRemoteMapper().toModel(it) }
        )
    }

    /**
     * Orders decks by ascending index; for example, decks with indices 2, 0 and 1 come out as 0, 1
     * and 2.
     */
    private class VehicleDeckIndexComparator : Comparator<VehicleDeckRemote>
    {
        override fun compare(o1: VehicleDeckRemote, o2: VehicleDeckRemote): Int {
            return compareValues(o1.index, o2.index)
        }
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as VehicleSeatsMapItem)
    }

}
