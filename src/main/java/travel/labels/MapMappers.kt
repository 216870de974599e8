/*
 * Converts app location and bounds UI models into map coordinate types, either the Google Maps
 * LatLng and LatLngBounds or the app's LatLngPoint and MapLatLngBounds. MapMappers holds one
 * lazily created instance of each converter behind the shared CameraUpdate type. The two bounds
 * converters call back into those shared point converters to convert each corner. Each map call
 * casts its UiModel argument to the model type it expects, so passing the wrong model throws
 * ClassCastException.
 */
package travel.labels

import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.ui.model.BoundsUiModel
import app.ui.model.LocationUiModel
import app.ui.model.UiModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object MapMappers {
    /**
     * Created on first access; lazy's default mode synchronizes initialization, so every caller
     * gets the same instance.
     */
    val latLngMapper: CameraUpdate by lazy {
        CameraUpdates.LatLngMapper()
    }

    val boundsMapper: CameraUpdate by lazy {
        CameraUpdates.BoundsMapper()
    }

    val pointMapper: CameraUpdate by lazy {
        CameraUpdates.PointMapper()
    }

    val pointRangeMapper: CameraUpdate by lazy {
        CameraUpdates.PointRangeMapper()
    }
}

class CameraUpdates {
    /**
     * Map location: app.ui.model.LocationUiModel -> latLng: com.google.android.gms.maps.model.LatLng
     */
    class LatLngMapper: CameraUpdate {
        override fun map(model: UiModel): LatLng {
            return toLatLng(model as LocationUiModel)
        }

        fun toLatLng(model: LocationUiModel): LatLng {
            return LatLng(model.lat, model.lng)
        }
    }

    /**
     * Map uiBounds: app.ui.model.BoundsUiModel -> mapBounds: com.google.android.gms.maps.model.LatLngBounds
     */
    class BoundsMapper: CameraUpdate {
        override fun map(model: UiModel): LatLngBounds {
            return toLatLngBounds(model as BoundsUiModel)
        }

        fun toLatLngBounds(model: BoundsUiModel): LatLngBounds {
            // Each corner goes through the shared latLngMapper and is cast back to LatLng because
            // map is declared on CameraUpdate. LatLngBounds rejects a southwest latitude above the
            // northeast latitude.
            return LatLngBounds(
                MapMappers.latLngMapper.map(model = model.southwest) as LatLng,
                MapMappers.latLngMapper.map(model = model.northeast) as LatLng
            )
        }
    }

    /**
     * Map uiBounds: app.ui.model.BoundsUiModel -> mapBounds: app.geo.MapLatLngBounds
     */
    class PointRangeMapper: CameraUpdate {
        override fun map(model: UiModel): MapLatLngBounds {
            return toPointRange(model as BoundsUiModel)
        }

        fun toPointRange(model: BoundsUiModel): MapLatLngBounds {
            // Same corner-by-corner pattern as BoundsMapper but through pointMapper, so these
            // casts to LatLngPoint rely on PointMapper's return type.
            return MapLatLngBounds(
                southwest = MapMappers.pointMapper.map(model = model.southwest) as LatLngPoint,
                northeast = MapMappers.pointMapper.map(model = model.northeast) as LatLngPoint
            )
        }
    }

    /**
     * Map location: app.ui.model.LocationUiModel -> point: app.geo.LatLngPoint
     */
    class PointMapper: CameraUpdate {
        override fun map(model: UiModel): LatLngPoint {
            return toPoint(model as LocationUiModel)
        }

        fun toPoint(model: LocationUiModel): LatLngPoint {
            // lat and lng are carried straight across to latitude and longitude with no range
            // check.
            return LatLngPoint(latitude = model.lat, longitude = model.lng)
        }
    }
}
