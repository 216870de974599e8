package app.mapper4

import app.model2.MapFocusMode
import app.ui.model.BoundaryMode

/**
 * Works one way only. Converting back to MapFocusMode always throws.
 */
class BoundaryModeMapper : Mapper<MapFocusMode, BoundaryMode> {
    fun toDomain(model: BoundaryMode): MapFocusMode {
        throw UnsupportedOperationException()
    }

    fun toModel(model: MapFocusMode): BoundaryMode {
        // The when is exhaustive, so a new MapFocusMode value will fail to compile until it is
        // mapped here.
        return when(model){
            MapFocusMode.BOUNDS -> BoundaryMode.BOUNDS
            MapFocusMode.LOCATION -> BoundaryMode.LOCATION
        }
    }

}
