/*
 * Converts a vehicle seat map between two forms: the item form holds a list of decks, and the UI
 * form holds a map of decks keyed by deck index. In both directions each deck is handed to the
 * shared gridMapper.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.model2.VehicleSeatsMapItem
import app.seating.VehicleDeckUiModel
import app.seating.VehicleMapUiModel
import java.util.TreeMap

class DeckMapper : Mapper<VehicleMapUiModel, VehicleSeatsMapItem> {
    /**
     * decksMap.values is walked in key order, so for a TreeMap the rebuilt list is sorted by
     * ascending deck index.
     */
    fun toDomain(model: VehicleMapUiModel): VehicleSeatsMapItem {
        return VehicleSeatsMapItem(
            decks = model.decksMap.values.map { deck ->
                ServiceLocator.ApiMapper.gridMapper.toDomain(deck)
            }
        )
    }

    fun toModel(model: VehicleSeatsMapItem): VehicleMapUiModel {
        return VehicleMapUiModel(
            decksMap = TreeMap<Int, VehicleDeckUiModel>().apply {
                model.decks.forEach { deck ->
                    this[deck.index] = ServiceLocator.ApiMapper.gridMapper.toModel(deck)
                }
            },
        )
    }
}
