/*
 * Translates TravelMode to TravelModeRemote and back, WALKING to WALKING and DRIVING to DRIVING;
 * mapFromItem casts the item and uses the remote direction.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TravelMode
import io.galvito.remote.api.models.TravelModeRemote

class TravelModeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TravelMode) : TravelModeRemote {
        // Neither when has an else branch, so a mode added to either enum breaks compilation until
        // the method that switches on it maps the new mode.
        return when(model) {
            TravelMode.WALKING -> TravelModeRemote.WALKING
            TravelMode.DRIVING -> TravelModeRemote.DRIVING
        }
    }

    fun toDomain(model: TravelModeRemote) : TravelMode {
        return when(model) {
            TravelModeRemote.WALKING -> TravelMode.WALKING
            TravelModeRemote.DRIVING -> TravelMode.DRIVING
        }
    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toRemote(item as TravelMode)
    }
}
