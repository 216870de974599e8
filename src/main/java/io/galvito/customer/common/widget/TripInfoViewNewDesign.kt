/*
 * Shows a card with the pickup and drop-off station names and, under each, an optional travel
 * duration with a walking or driving icon. The layout is inflated into this view and wrapped in a
 * view binding exposed as binding. bindTrip reads names and travel data from the Trip subtype and
 * sends each side through updateDistanceText. setStationNames fills the same name views and puts
 * placeholder strings in both duration views.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.ext.gone
import app.ext.visible
import app.place.SelectedPlaceUiModel.PlaceType
import app.place.SelectedPlaceUiModel
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.Strings
import app.ui.binding.DetailCardBinding
import app.ui.model.Trip
import app.ui.model.TravelMode

class TripInfoViewNewDesign : ConstraintLayout {

    /**
     * Public so callers can reach the card's child views; it is bound during construction, so it
     * is ready as soon as the view exists.
     */
    val binding: DetailCardBinding

    /**
     * The binding must come after View.inflate, because bind looks up children already attached to
     * this layout and would not find them earlier.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(context, LayoutIds.trip_info_view_new_design, this)
        binding = DetailCardBinding.bind(this)
        transitionName = "ride_view"

    }

    /**
     * Serves both sides through the textView argument, and the first parameter carries the
     * drop-off place on the drop-off call. A null or station place leaves the view as it was, and
     * a null mode hides it. Otherwise the view shows the bare duration, without the place title,
     * and sets the new-design icon for WALKING or DRIVING. Any other mode keeps the earlier icon.
     */
    private fun updateDistanceText(
        pickupLocation: SelectedPlaceUiModel?,
        travelMode: TravelMode?,
        travelDuration: String?,
        textView: TextView
    ) {
        if (pickupLocation != null && pickupLocation.type !== PlaceType.STATION) {
            if (travelMode != null) {
                textView.visible()
                textView.text = travelDuration
                when (travelMode) {
                    TravelMode.WALKING -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            context,
                            DrawableIds.ic_walking_new_design
                        ), null, null, null
                    )
                    TravelMode.DRIVING -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            context,
                            DrawableIds.ic_driving_new_design
                        ), null, null, null
                    )
                    else -> {}
                }
            } else {
                textView.gone()
            }
        }
    }


    fun bindTrip(
        trip: Trip,
        pickupLocation: SelectedPlaceUiModel?,
        dropOffLocation: SelectedPlaceUiModel?
    ) {
        // In every branch, labelView gets the pickup station name and valueView the drop-off name.
        // FixedTrip's nullable travel data becomes a null mode that hides the duration, and
        // subtypes outside the three branches change nothing.
        when (trip) {
            is Trip.FixedTrip -> {
                binding.labelView.text = trip.pickupStation.name
                binding.valueView.text = trip.dropoffStation.name

                val textView = binding.distancePickUpText
                updateDistanceText(
                    pickupLocation,
                    trip.pickupTravelData?.mode,
                    trip.pickupTravelData?.durationDisplayText,
                    textView
                )
                val textView1 = binding.distanceDropOffText
                updateDistanceText(
                    dropOffLocation,
                    trip.dropoffTravelData?.mode,
                    trip.dropoffTravelData?.durationDisplayText,
                    textView1
                )

            }
            is Trip.DynamicTrip -> {
                binding.labelView.text = trip.pickupStation.name
                binding.valueView.text = trip.dropoffStation.name
                val textView = binding.distancePickUpText
                updateDistanceText(
                    pickupLocation,
                    trip.pickupTravelData.mode,
                    trip.pickupTravelData.durationDisplayText,
                    textView
                )
                val textView1 = binding.distanceDropOffText
                updateDistanceText(
                    dropOffLocation,
                    trip.dropoffTravelData.mode,
                    trip.dropoffTravelData.durationDisplayText,
                    textView1
                )

            }
            is Trip.TravelTrip -> {
                binding.labelView.text = trip.pickupStation.name
                binding.valueView.text = trip.dropoffStation.name

                val textView = binding.distancePickUpText
                updateDistanceText(
                    pickupLocation,
                    trip.pickupStation.travelDataUiModel.mode,
                    trip.pickupStation.travelDataUiModel.durationDisplayText,
                    textView
                )
                val textView1 = binding.distanceDropOffText
                updateDistanceText(
                    dropOffLocation,
                    trip.dropoffStation.travelDataUiModel.mode,
                    trip.dropoffStation.travelDataUiModel.durationDisplayText,
                    textView1
                )
            }
            else -> {}
        }
    }

    /**
     * Sets the names without a Trip. The duration views get placeholder strings, but their
     * visibility and icons are not changed, so a view hidden by an earlier bind stays hidden.
     */
    fun setStationNames(
        pickupStationName: String,
        dropOffStationName: String
    ) {
        binding.labelView.text = pickupStationName
        binding.valueView.text = dropOffStationName
        binding.distancePickUpText.text =
            context.getString(Strings.pickup_distance_placeholder)
        binding.distanceDropOffText.text =
            context.getString(Strings.dropoff_distance_placeholder)

    }


}
