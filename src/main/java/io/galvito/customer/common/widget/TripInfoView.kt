/*
 * Renders a trip summary card with a service-category tag, the pickup and drop-off station names,
 * and optional lines giving the travel time from the chosen places to each station. bindTrip is
 * the entry point. It first decides the tag's visibility and styling, then branches on the Trip
 * subtype to get station names and travel data, and passes each side to a private helper that
 * formats the line and shows or hides it. Every view is looked up by id, on each call, among the
 * children inflated in the constructor. The two format resource ids sit in the companion object,
 * so every instance shares them.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.ext.gone
import app.ext.visible
import app.place.SelectedPlaceUiModel.PlaceType
import app.place.SelectedPlaceUiModel
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.Strings
import app.ui.model.ServiceCategoryType
import app.ui.model.Trip
import app.ui.model.TravelMode
import travel.labels.ServiceTypeLabelProvider

class TripInfoView : ConstraintLayout {

    /**
     * Format resources for the travel lines. The helpers pass the travel duration as the first
     * format argument and the place title as the second.
     */
    companion object {
        @StringRes
        private var pickupTextResId = Strings.pickup_travel_format

        @StringRes
        private var dropOffTextResId = Strings.dropoff_travel_format
    }

    /**
     * Inflates the layout directly into this ConstraintLayout, so every findViewById in the class
     * resolves against those children. The fixed transition name lets a shared-element transition
     * match this card by name.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(context, LayoutIds.trip_info_view, this)
        transitionName = "ride_view"
    }

    /**
     * A null place, or a place that is itself a station, changes nothing, so the line keeps the
     * visibility, text and icon left by an earlier bind. When a mode is present, the line is shown
     * and filled from the format resource with the duration and the place title. WALKING or
     * DRIVING then picks the start icon, and any other mode keeps the previous icon. A null mode
     * hides the line. For example, DRIVING with duration "12 min" gives the formatted string built
     * from "12 min" and the title, plus the driving icon.
     */
    private fun updateDropOffText(
        @StringRes travelTextResource: Int, dropoffLocation: SelectedPlaceUiModel?,
        travelMode: TravelMode?, travelDuration: String?
    ) {
        if (dropoffLocation != null && dropoffLocation.type !== PlaceType.STATION) {
            if (travelMode != null) {
                findViewById<TextView>(StringResourceIds.distance_drop_off_text).visible()
                findViewById<TextView>(StringResourceIds.distance_drop_off_text).text = context.getString(
                    travelTextResource,
                    travelDuration,
                    dropoffLocation.title
                )
                // The icon is a relative start drawable, so it sits on the leading side in both
                // left-to-right and right-to-left layouts; the nulls clear the other three sides.
                when (travelMode) {
                    TravelMode.WALKING -> findViewById<TextView>(StringResourceIds.distance_drop_off_text).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            context,
                            DrawableIds.ic_walking
                        ), null, null, null
                    )
                    TravelMode.DRIVING -> findViewById<TextView>(StringResourceIds.distance_drop_off_text).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            context,
                            DrawableIds.ic_driving
                        ), null, null, null
                    )
                    else -> {}
                }
            } else {
                findViewById<TextView>(StringResourceIds.distance_drop_off_text).gone()
            }
        }
    }

    /**
     * Follows the same skip, show and hide rules as updateDropOffText, but for the pickup line;
     * wrapping getString in a string template yields the same text.
     */
    private fun updatePickUpText(
        @StringRes travelTextResource: Int, pickupLocation: SelectedPlaceUiModel?,
        travelMode: TravelMode?, travelDuration: String?
    ) {
        if (pickupLocation != null && pickupLocation.type !== PlaceType.STATION) {
            if (travelMode != null) {
                findViewById<TextView>(StringResourceIds.distance_pick_up_text).visible()
                findViewById<TextView>(StringResourceIds.distance_pick_up_text).text = "${context.getString(
                    travelTextResource,
                    travelDuration,
                    pickupLocation.title
                )}"
                when (travelMode) {
                    TravelMode.WALKING -> findViewById<TextView>(StringResourceIds.distance_pick_up_text).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            context,
                            DrawableIds.ic_walking
                        ), null, null, null
                    )
                    TravelMode.DRIVING -> findViewById<TextView>(StringResourceIds.distance_pick_up_text).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            context,
                            DrawableIds.ic_driving
                        ), null, null, null
                    )
                    else -> {}
                }
            } else {
                findViewById<TextView>(StringResourceIds.distance_pick_up_text).gone()
            }
        }
    }


    /**
     * Binds in two independent steps: the category tag first, then the station names and travel
     * lines for the concrete Trip subtype. pickupLocation and dropoffLocation only decide whether
     * each travel line is touched; the duration and mode come from the trip.
     */
    fun bindTrip(
        trip: Trip,
        showTripCategories: Boolean,
        showServiceTypeTag: Boolean,
        serviceCategoryTypeUiEnumMapper: ServiceTypeLabelProvider?,
        pickupLocation: SelectedPlaceUiModel?,
        dropoffLocation: SelectedPlaceUiModel?
    ) {
        // The tag shows only when both flags are true and a label comes back. A label needs both a
        // non-null category from the trip's quality category and a non-null provider; otherwise it
        // is null and the tag is hidden.
        if (showTripCategories && showServiceTypeTag) {
            val serviceCategoryType: ServiceCategoryType? =
                trip.qualityCategory?.serviceCategoryType
            val label =
                if (serviceCategoryType != null && serviceCategoryTypeUiEnumMapper != null) {
                    serviceCategoryTypeUiEnumMapper.getLabel(serviceCategoryType)
                } else {
                    null
                }
            if (label != null) {
                // Only PREMIUM and ECONOMY restyle the tag. For any other labelled category, the
                // text colour and background stay as an earlier bind or the layout set them.
                when (serviceCategoryType) {
                    ServiceCategoryType.PREMIUM -> {
                        findViewById<TextView>(StringResourceIds.service_category_tag).setTextColor(Color.WHITE)
                        findViewById<TextView>(StringResourceIds.service_category_tag).setBackgroundResource(DrawableIds.bg_premium_tag)
                    }
                    ServiceCategoryType.ECONOMY -> {
                        findViewById<TextView>(StringResourceIds.service_category_tag).setTextColor(ContextCompat.getColor(context, ColorRes.economy_tag_text))
                        findViewById<TextView>(StringResourceIds.service_category_tag).setBackgroundResource(DrawableIds.bg_economy_tag)
                    }
                    else -> {}
                }
                findViewById<TextView>(StringResourceIds.service_category_tag).text = label
                findViewById<TextView>(StringResourceIds.service_category_tag).visible()
            } else {
                findViewById<TextView>(StringResourceIds.service_category_tag).gone()
            }
        } else {
            findViewById<TextView>(StringResourceIds.service_category_tag).gone()
        }
        // FixedTrip travel data is nullable, so a missing value becomes a null mode that hides the
        // line. DynamicTrip carries non-null travel data, and TravelTrip reads it from each
        // station's travelDataUiModel. Any other subtype leaves the names and lines untouched.
        when (trip) {
            is Trip.FixedTrip -> {
                findViewById<TextView>(StringResourceIds.pick_up_station_text).text = trip.pickupStation.name
                findViewById<TextView>(StringResourceIds.drop_off_station_text).text = trip.dropoffStation.name
                updatePickUpText(
                    pickupTextResId,
                    pickupLocation,
                    trip.pickupTravelData?.mode,
                    trip.pickupTravelData?.durationDisplayText
                )
                updateDropOffText(
                    dropOffTextResId,
                    dropoffLocation,
                    trip.dropoffTravelData?.mode,
                    trip.dropoffTravelData?.durationDisplayText
                )
            }
            is Trip.DynamicTrip -> {
                findViewById<TextView>(StringResourceIds.pick_up_station_text).text = trip.pickupStation.name
                findViewById<TextView>(StringResourceIds.drop_off_station_text).text = trip.dropoffStation.name
                updatePickUpText(
                    pickupTextResId,
                    pickupLocation,
                    trip.pickupTravelData.mode,
                    trip.pickupTravelData.durationDisplayText
                )
                updateDropOffText(
                    dropOffTextResId,
                    dropoffLocation,
                    trip.dropoffTravelData.mode,
                    trip.dropoffTravelData.durationDisplayText
                )
            }
            is Trip.TravelTrip -> {
                findViewById<TextView>(StringResourceIds.pick_up_station_text).text = trip.pickupStation.name
                findViewById<TextView>(StringResourceIds.drop_off_station_text).text = trip.dropoffStation.name
                updatePickUpText(
                    pickupTextResId,
                    pickupLocation,
                    trip.pickupStation.travelDataUiModel.mode,
                    trip.pickupStation.travelDataUiModel.durationDisplayText
                )
                updateDropOffText(
                    dropOffTextResId,
                    dropoffLocation,
                    trip.dropoffStation.travelDataUiModel.mode,
                    trip.dropoffStation.travelDataUiModel.durationDisplayText
                )
            }
            else -> {}
        }
    }
}
