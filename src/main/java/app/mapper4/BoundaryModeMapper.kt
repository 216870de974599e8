/*
 * Maps the map focus mode onto the UI area mode, constant for constant.
 */
package app.mapper4

import app.model2.MapFocusMode
import app.ui.model.MapAreaMode

class BoundaryModeMapper : Mapper<MapFocusMode, MapAreaMode> {
    fun toDomain(model: MapAreaMode): MapFocusMode {
        throw UnsupportedOperationException()
    }

    fun toModel(model: MapFocusMode): MapAreaMode {
        // The when is exhaustive over the enum, so adding a constant breaks compilation until it
        // is mapped here.
        return when(model){
            MapFocusMode.BOUNDS -> MapAreaMode.BOUNDS
            MapFocusMode.LOCATION -> MapAreaMode.LOCATION
        }
    }

}
