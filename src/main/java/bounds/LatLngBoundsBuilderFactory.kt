/*
 * Hides the Play services and HMS bounds builders behind MapBoundsBuilder. The factory checks
 * which service is available and returns a wrapper for it. On include, the wrapper converts each
 * LatLngPoint to that SDK's point type. On build, it copies the SDK result's corners back into
 * MapLatLngBounds. Callers chain include calls on one builder, then call build.
 */
package bounds

import android.content.Context
import app.ext.isGmsAvailable
import app.ext.isHmsAvailable
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import com.google.android.gms.maps.model.LatLngBounds as GoogleLatLngBounds
import com.huawei.hms.maps.model.LatLngBounds as HuaweiLatLngBounds

/**
 * Collects points and builds the smallest bounds holding all of them, with the bounds builder of
 * the map service the device has. build() needs at least one included point.
 */
interface MapBoundsBuilder {
    fun include(point: LatLngPoint): MapBoundsBuilder

    fun build(): MapLatLngBounds
}

/**
 * Picks the builder the same way the map provider is picked: Google services first, then Huawei;
 * null when the device has neither, as it then has no map either.
 */
object LatLngBoundsBuilderFactory {

    fun create(context: Context): MapBoundsBuilder? = when {
        context.isGmsAvailable() -> GoogleBoundsBuilder()
        context.isHmsAvailable() -> HuaweiBoundsBuilder()
        else -> null
    }

    private class GoogleBoundsBuilder : MapBoundsBuilder {
        /**
         * One SDK builder per wrapper, so points accumulate across include calls and build covers
         * all of them.
         */
        private val builder = GoogleLatLngBounds.builder()

        /**
         * apply returns this wrapper, so include calls can be chained.
         */
        override fun include(point: LatLngPoint): MapBoundsBuilder = apply { builder.include(point.toGoogleLatLng()) }

        /**
         * Only the two corners are copied. For example, points (1, 2) and (3, 4) give southwest
         * (1, 2) and northeast (3, 4).
         */
        override fun build(): MapLatLngBounds = builder.build().let {
            MapLatLngBounds(
                LatLngPoint(it.southwest.latitude, it.southwest.longitude),
                LatLngPoint(it.northeast.latitude, it.northeast.longitude)
            )
        }
    }

    private class HuaweiBoundsBuilder : MapBoundsBuilder {
        /**
         * Same shape as the Google wrapper, using the HMS builder and point conversion.
         */
        private val builder = HuaweiLatLngBounds.Builder()

        override fun include(point: LatLngPoint): MapBoundsBuilder = apply { builder.include(point.toHuaweiLatLng()) }

        override fun build(): MapLatLngBounds = builder.build().let {
            MapLatLngBounds(
                LatLngPoint(it.southwest.latitude, it.southwest.longitude),
                LatLngPoint(it.northeast.latitude, it.northeast.longitude)
            )
        }
    }
}
