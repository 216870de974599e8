/*
 * Maps WALKING and DRIVING between the data and UI TravelMode enums both ways; the data enum is
 * imported as TravelModeItem because both share a simple name.
 */
package app.mapper4

import app.model2.TravelMode as TravelModeItem
import app.ui.model.TravelMode

class TransportModeMapper : Mapper<TravelMode, TravelModeItem> {
    fun toModel(model: TravelModeItem): TravelMode {
        return when(model) {
            TravelModeItem.WALKING -> TravelMode.WALKING
            TravelModeItem.DRIVING -> TravelMode.DRIVING
        }
    }

    fun toDto(model: TravelMode): TravelModeItem{
        return when(model) {
            TravelMode.WALKING -> TravelModeItem.WALKING
            TravelMode.DRIVING -> TravelModeItem.DRIVING
        }

    }
}
