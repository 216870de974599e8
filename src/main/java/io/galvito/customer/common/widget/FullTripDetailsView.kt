/*
 * Fills an inflated trip-details layout from either a booked ride or one of three trip variants.
 * It looks up every child view by id on each call and keeps no other state. bindBooking writes the
 * date, time and station fields itself. bindTrip picks a private binder by subtype; each binder
 * writes the same fields, then hands the pickup and drop-off sides to bindPickupLocation and
 * bindDropoffLocation, which reveal a location-to-station row with its travel mode. Both public
 * entry points toggle the around labels last.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import biometric.DateFormatter
import app.ext.gone
import app.ext.visible
import app.ui.model.BookingInfoUiModel
import app.ui.model.TravelData
import app.ui.model.TravelMode
import app.ui.model.Trip
import app.place.SelectedPlaceUiModel
import resources.R

/**
 * Takes the context and attribute-set pair, which is the constructor shape the layout inflater
 * calls when this view is declared in XML.
 */
class FullTripDetailsView(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    init {
        // Attaches the layout's children directly to this view, so every findViewById below
        // resolves inside this inflated hierarchy.
        inflate(context, R.layout.full_trip_details_view, this)
    }

    /**
     * Replaces any listener already on action_tv; block runs once per click and receives nothing
     * from the view.
     */
    fun setOnActionClickListener(block: () -> Unit) {
        findViewById<TextView>(R.id.action_tv).setOnClickListener {
            block()
        }
    }

    fun bindBooking(
        booking: BookingInfoUiModel,
        dateTimeFormatter: DateFormatter,
        showAround: Boolean,
        showModifyBookingTime: Boolean,
        isReschedulingAvailable: Boolean,
    ) {
        // Relative labels win over the formatter and are checked as today, then tomorrow, then
        // yesterday. For example, a booking dated the day after today shows the tomorrow string.
        // One three days out gets the formatWeekdayDate result with leading and trailing
        // whitespace trimmed.
        val dateText = when {
            booking.date.isToday() -> context.getString(R.string.today)
            booking.date.isTomorrow() -> context.getString(R.string.tomorrow)
            booking.date.isYesterday() -> context.getString(R.string.yesterday)
            else -> dateTimeFormatter.formatWeekdayDate(booking.date).trim()
        }

        // The same label goes to date_tv and header_date_tv, so both agree after a booking bind.
        findViewById<TextView>(R.id.date_tv).apply {
            text = dateText
        }

        findViewById<TextView>(R.id.header_date_tv).apply {
            text = dateText
        }

        findViewById<TextView>(R.id.time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(booking.pickUpTime)
        }

        findViewById<TextView>(R.id.pick_up_station_tv).apply {
            text = booking.pickUpStation.name
        }

        findViewById<TextView>(R.id.drop_off_station_tv).apply {
            text = booking.dropOffStation.name
        }

        findViewById<TextView>(R.id.pick_up_time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(booking.pickUpTime)
        }

        findViewById<TextView>(R.id.drop_off_time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(booking.dropOffTime)
        }

        // Only the around labels' visibility changes here. The booking path never calls the
        // location binders, so the location rows keep whatever state they already had.
        if (showAround) {
            findViewById<TextView>(R.id.pickup_around_tv).visible()
            findViewById<TextView>(R.id.dropoff_around_tv).visible()
        } else {
            findViewById<TextView>(R.id.pickup_around_tv).gone()
            findViewById<TextView>(R.id.dropoff_around_tv).gone()
        }

        // date_tv was filled above but is hidden here while the container is shown. The trip
        // binders never change either visibility, so a view bound as a booking and later as a trip
        // keeps this arrangement.
        findViewById<ConstraintLayout>(R.id.time_date_container).visible()
        findViewById<TextView>(R.id.date_tv).gone()
    }

    /**
     * Dispatches on the runtime subtype; a Trip that is none of the three writes no fields and
     * only gets the around-label step below. That step runs after the binders, which also read
     * showAround to decide whether to show the location times.
     */
    fun bindTrip(
        trip: Trip,
        dateTimeFormatter: DateFormatter,
        pickupLocation: SelectedPlaceUiModel?,
        dropoffLocation: SelectedPlaceUiModel?,
        showAround: Boolean,
    ) {
        if (trip is Trip.FixedTrip) {
            bindFixedTrip(trip, dateTimeFormatter, pickupLocation, dropoffLocation, showAround)
        } else if (trip is Trip.DynamicTrip) {
            bindDynamicTrip(trip, dateTimeFormatter, pickupLocation, dropoffLocation, showAround)
        } else if (trip is Trip.TravelTrip) {
            bindTravelTrip(trip, dateTimeFormatter, pickupLocation, dropoffLocation, showAround)
        }

        if (showAround) {
            findViewById<TextView>(R.id.pickup_around_tv).visible()
            findViewById<TextView>(R.id.dropoff_around_tv).visible()
        } else {
            findViewById<TextView>(R.id.pickup_around_tv).gone()
            findViewById<TextView>(R.id.dropoff_around_tv).gone()
        }
    }

    /**
     * Only the min of each time window is shown: the date labels use its formatted property and
     * the time fields use the formatter.
     */
    private fun bindDynamicTrip(
        trip: Trip.DynamicTrip,
        dateTimeFormatter: DateFormatter,
        pickupLocation: SelectedPlaceUiModel?,
        dropoffLocation: SelectedPlaceUiModel?,
        showAround: Boolean,
    ) {
        findViewById<TextView>(R.id.date_tv).apply {
            text = trip.pickupTimeWindow.min.formatted
        }

        findViewById<TextView>(R.id.header_date_tv).apply {
            text = trip.pickupTimeWindow.min.formatted
        }

        findViewById<TextView>(R.id.time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(trip.pickupTimeWindow.min)
        }

        findViewById<TextView>(R.id.pick_up_station_tv).apply {
            text = trip.pickupStation.name
        }

        findViewById<TextView>(R.id.drop_off_station_tv).apply {
            text = trip.dropoffStation.name
        }

        findViewById<TextView>(R.id.pick_up_time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(trip.pickupTimeWindow.min)
        }

        findViewById<TextView>(R.id.drop_off_time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(trip.dropoffTimeWindow.min)
        }

        // Travel data comes from the trip itself here, unlike the travel variant, which reads it
        // from the stations.
        bindPickupLocation(pickupLocation, trip.pickupTravelData, dateTimeFormatter, showAround)
        bindDropoffLocation(dropoffLocation, trip.dropoffTravelData, dateTimeFormatter, showAround)
    }

    /**
     * pickupTime feeds the date labels through formatted and the pickup time fields through the
     * formatter; dropoffTime feeds only drop_off_time_tv.
     */
    private fun bindFixedTrip(
        trip: Trip.FixedTrip,
        dateTimeFormatter: DateFormatter,
        pickupLocation: SelectedPlaceUiModel?,
        dropoffLocation: SelectedPlaceUiModel?,
        showAround: Boolean,
    ) {
        findViewById<TextView>(R.id.date_tv).apply {
            text = trip.pickupTime.formatted
        }

        findViewById<TextView>(R.id.header_date_tv).apply {
            text = trip.pickupTime.formatted
        }

        findViewById<TextView>(R.id.time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(trip.pickupTime)
        }

        findViewById<TextView>(R.id.pick_up_station_tv).apply {
            text = trip.pickupStation.name
        }

        findViewById<TextView>(R.id.drop_off_station_tv).apply {
            text = trip.dropoffStation.name
        }

        findViewById<TextView>(R.id.pick_up_time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(trip.pickupTime)
        }

        findViewById<TextView>(R.id.drop_off_time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(trip.dropoffTime)
        }

        bindPickupLocation(pickupLocation, trip.pickupTravelData, dateTimeFormatter, showAround)
        bindDropoffLocation(dropoffLocation, trip.dropoffTravelData, dateTimeFormatter, showAround)
    }

    /**
     * Changes the pickup row only when all three hold: a location is given, it is not a station,
     * and travel data exists. Otherwise nothing is touched, and because this class never hides the
     * group, a row shown by an earlier bind stays visible.
     */
    private fun bindPickupLocation(
        pickupLocation: SelectedPlaceUiModel?,
        travelData: TravelData?,
        dateTimeFormatter: DateFormatter,
        showAround: Boolean,
    ) {
        if (pickupLocation != null && pickupLocation.type != SelectedPlaceUiModel.PlaceType.STATION && travelData != null) {
            findViewById<Group>(R.id.pick_up_location_to_station_view).visible()

            // With showAround true, the location time view is neither shown nor written, so it
            // keeps its layout or earlier state.
            if (!showAround) {
                findViewById<TextView>(R.id.pick_up_location_time_tv).visible()
                findViewById<TextView>(R.id.pick_up_location_time_tv).text = dateTimeFormatter.formatTimeOf(travelData.time)
            }

            // The pickup label is a fixed string, while the drop-off label takes the place title
            // as a format argument.
            findViewById<TextView>(R.id.pick_up_location_tv).text = context.getString(R.string.pick_up_location_label)
            bindTravelMode(findViewById<TextView>(R.id.pick_up_travel_mode_tv), travelData)
        }
    }

    private fun bindDropoffLocation(
        dropoffLocation: SelectedPlaceUiModel?,
        travelData: TravelData?,
        dateTimeFormatter: DateFormatter,
        showAround: Boolean,
    ) {
        if (dropoffLocation != null && dropoffLocation.type != SelectedPlaceUiModel.PlaceType.STATION && travelData != null) {
            findViewById<Group>(R.id.drop_off_location_to_station_view).visible()

            if (!showAround) {
                findViewById<TextView>(R.id.drop_off_location_time_tv).visible()
                findViewById<TextView>(R.id.drop_off_location_time_tv).text = dateTimeFormatter.formatTimeOf(travelData.time)
            }

            findViewById<TextView>(R.id.drop_off_location_tv).text = context.getString(R.string.drop_off_location_label, dropoffLocation.title)
            bindTravelMode(findViewById<TextView>(R.id.drop_off_travel_mode_tv), travelData)
        }
    }

    /**
     * Sets the start drawable, which relative placement mirrors in right-to-left layouts, and a
     * duration string built from durationDisplayText, choosing walking or driving resources by
     * mode. For example, a walking leg gets ic_walking and the walking_duration string with that
     * text.
     */
    private fun bindTravelMode(textView: TextView, travelData: TravelData) {
        when (travelData.mode) {
            TravelMode.WALKING -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_walking), null, null, null)
            TravelMode.DRIVING -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_driving), null, null, null)
        }

        when (travelData.mode) {
            TravelMode.WALKING -> textView.text = context.getString(R.string.walking_duration, travelData.durationDisplayText)
            TravelMode.DRIVING -> textView.text = context.getString(R.string.driving_duration, travelData.durationDisplayText)
        }
    }

    /**
     * Writes the same fields as the fixed variant, but reads the drop-off time from dropOffTime
     * and each side's travel data from the station's travelDataUiModel.
     */
    private fun bindTravelTrip(
        trip: Trip.TravelTrip,
        dateTimeFormatter: DateFormatter,
        pickupLocation: SelectedPlaceUiModel?,
        dropoffLocation: SelectedPlaceUiModel?,
        showAround: Boolean,
    ) {
        findViewById<TextView>(R.id.date_tv).apply {
            text = trip.pickupTime.formatted
        }

        findViewById<TextView>(R.id.header_date_tv).apply {
            text = trip.pickupTime.formatted
        }

        findViewById<TextView>(R.id.time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(trip.pickupTime)
        }

        findViewById<TextView>(R.id.pick_up_station_tv).apply {
            text = trip.pickupStation.name
        }

        findViewById<TextView>(R.id.drop_off_station_tv).apply {
            text = trip.dropoffStation.name
        }

        findViewById<TextView>(R.id.pick_up_time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(trip.pickupTime)
        }

        findViewById<TextView>(R.id.drop_off_time_tv).apply {
            text = dateTimeFormatter.formatTimeOf(trip.dropOffTime)
        }

        bindPickupLocation(pickupLocation, trip.pickupStation.travelDataUiModel, dateTimeFormatter, showAround)
        bindDropoffLocation(dropoffLocation, trip.dropoffStation.travelDataUiModel, dateTimeFormatter, showAround)
    }
}
