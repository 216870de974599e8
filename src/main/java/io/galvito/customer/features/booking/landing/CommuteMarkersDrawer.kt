/*
 * Draws commute ranges and station markers on a map controller. For each radius in the
 * nearby-stations model, it adds a marker showing the travel mode and duration, plus a circle of
 * that radius around the center. It then adds one marker per station. The activity supplies the
 * inflater, the drawables and the pixel conversion.
 */
package io.galvito.customer.features.booking.landing

import androidx.core.content.ContextCompat
import app.ext.toPx
import com.google.maps.android.SphericalUtil
import app.geo.MapCircleOptions
import app.geo.MapMarkerOptions
import app.map.MapController
import app.resources.R
import app.ui.binding.ItemTitleImageBinding
import app.ui.model.NearbyStationsUiModel
import app.ui.model.TravelMode
import biometric.DrawableBitmapConverter
import com.google.android.gms.maps.model.LatLng

internal class CommuteMarkersDrawer(
    private val nearbyStations: NearbyStationsUiModel,
    private val center: LatLng,
    private val activity: BookingLandingActivity,
) : (MapController) -> kotlin.Unit {
    override operator fun invoke(map: MapController): kotlin.Unit = Unit
    .apply {
        for (radius in nearbyStations.radiuses) {
            val radiusMeters = radius.radius.toDouble()
            // computeOffset moves the center radiusMeters along heading 180 degrees, which is due
            // south, so the label sits on the circle's southern edge; for example, a 500 m radius
            // places the label 500 m south of the center.
            val radiusCenter =
                SphericalUtil.computeOffset(this@CommuteMarkersDrawer.center, radiusMeters, 180.0)
            val commute = radius.commute
            
            // A fresh binding is inflated for each radius, because each one is rendered into its
            // own bitmap for that radius's marker.
            val binding = ItemTitleImageBinding.inflate(activity.getLayoutInflater())
            
            val icon = ContextCompat.getDrawable(
                activity,
                when (commute.mode) {
                    TravelMode.WALKING -> R.drawable.ic_commute_walking
                    TravelMode.DRIVING -> R.drawable.ic_commute_driving
                }
            )
            binding.iconImage.setImageDrawable(icon)
            binding.titleText.setText(commute.duration)
            
            // The label layout is converted to a bitmap and used as this marker's image, placed at
            // the offset point rather than at the center.
            map.addMarker(MapMarkerOptions(
                radiusCenter.latitude,
                radiusCenter.longitude,
                map.createBitmapFromView(binding.root),
                0.6f,
                0.6f,
                2.0f
            ))
            
            // Every circle uses the shared center, not radiusCenter, so the radii form concentric
            // rings around one point.
            map.addCircle(MapCircleOptions(
                this@CommuteMarkersDrawer.center.latitude,
                this@CommuteMarkersDrawer.center.longitude,
                radiusMeters,
                -1761607680,
                activity.toPx(1f),
                listOf(
                    MapCircleOptions.StrokeWidth.Fraction(10f),
                    MapCircleOptions.StrokeWidth.Pixels(10f)
                )
            ))
        }
        
        // Add markers for nearby stations
        nearbyStations.stations.map { station ->
            map.addMarker(MapMarkerOptions(
                station.location.lat,
                station.location.lng,
                DrawableBitmapConverter.drawableToBitmap(activity, R.drawable.ic_station_marker)
            ))
        }
    }
}
