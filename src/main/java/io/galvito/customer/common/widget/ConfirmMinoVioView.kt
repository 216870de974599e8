/*
 * Fills the top of the private bus confirm screen with the outgoing trip and an optional return
 * trip. bindTripDetails writes place names and formatted pickup times, startLoadingAnimation shows
 * shimmer placeholders for the arrival times, bindSuccessState removes them, and bindDropoffDates
 * writes the arrival times. The formatter field must be set before bindTripDetails runs.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.getString
import app.ext.gone
import app.ext.toArabicDigits
import app.ext.visible
import app.resources.R
import app.ui.model.DateTimeUiModel
import biometric.DateFormatter
import com.facebook.shimmer.ShimmerFrameLayout

class ConfirmMinoVioView(context: Context, attributeSet: AttributeSet?) :
        InjectableConstraintLayout(context, attributeSet) {

    /**
     * Left unset by this class; bindTripDetails throws if it is read before assignment.
     */
    lateinit var dateTimeFormatter: DateFormatter

    init {
        inflate(getContext(), R.layout.layout_private_bus_confirm_screen_top_content, this)
    }

    fun startLoadingAnimation(hasReturnTrip: Boolean) {
        findViewById<ShimmerFrameLayout>(R.id.loading_dropoff_time_view).visible()
        findViewById<ShimmerFrameLayout>(R.id.loading_dropoff_time_view).startShimmer()

        // The return shimmer runs only when a return trip exists.
        if (hasReturnTrip) {
            findViewById<ShimmerFrameLayout>(R.id.loading_return_dropoff_time_view).visible()
            findViewById<ShimmerFrameLayout>(R.id.loading_return_dropoff_time_view).startShimmer()
        }
    }

    fun bindTripDetails(pickupPlaceTitle: String,
                        dropoffPlaceTitle: String,
                        pickupDate: DateTimeUiModel,
                        returnPickupDate: DateTimeUiModel?) {
        findViewById<TextView>(R.id.locations_departure_from_text_view).text = pickupPlaceTitle
        findViewById<TextView>(R.id.locations_departure_to_text_view).text = dropoffPlaceTitle
        // Pickup time and day text go through the formatter and then toArabicDigits.
        findViewById<TextView>(R.id.date_departure_hour_text_view).text = dateTimeFormatter.formatTimeOf(pickupDate).toArabicDigits()
        findViewById<TextView>(R.id.day_of_departure_date_text_view).text =
                "${getString(R.string.departure_day_label)}-${dateTimeFormatter.formatDayMonthOf(pickupDate).toArabicDigits()}"
        // Return container is shown only when a return date exists; a null date leaves it as it
        // was, not hidden.
        if (returnPickupDate != null) {
            findViewById<ConstraintLayout>(R.id.returned_trip_data_container).visible()
            // The return leg swaps the titles: from the outgoing dropoff back to the outgoing
            // pickup.
            findViewById<TextView>(R.id.locations_return_from_text_view).text = dropoffPlaceTitle
            findViewById<TextView>(R.id.locations_return_to_text_view).text = pickupPlaceTitle
            findViewById<TextView>(R.id.date_return_hour_text_view).text = dateTimeFormatter.formatTimeOf(returnPickupDate).toArabicDigits()
            findViewById<TextView>(R.id.day_of_return_date_text_view).text =
                    "${getString(R.string.return_day_label)}-${dateTimeFormatter.formatDayMonthOf(returnPickupDate).toArabicDigits()}"
        }
    }

    /**
     * Once the request has succeeded the times shown are final, so the loading placeholders stop.
     */
    fun bindSuccessState(isSuccess: Boolean) {
        // False does nothing; true stops and hides both placeholders, including the return one
        // even when it never started.
        if (isSuccess) {
            findViewById<ShimmerFrameLayout>(R.id.loading_dropoff_time_view).stopShimmer()
            findViewById<ShimmerFrameLayout>(R.id.loading_dropoff_time_view).gone()
            findViewById<ShimmerFrameLayout>(R.id.loading_return_dropoff_time_view).stopShimmer()
            findViewById<ShimmerFrameLayout>(R.id.loading_return_dropoff_time_view).gone()
        }
    }

    /**
     * Arrival times use timeText directly, without the formatter or digit conversion; a null
     * return date clears the return arrival text.
     */
    fun bindDropoffDates(dropoffDate: DateTimeUiModel, returnDropoffDate: DateTimeUiModel?) {
        findViewById<TextView>(R.id.date_arrival_hour_text_view).text = dropoffDate.timeText
        findViewById<TextView>(R.id.date_return_arrival_hour_text_view).text = returnDropoffDate?.timeText
    }
}
