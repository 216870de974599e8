package io.galvito.customer.features.booking.travel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.ui.model.Trip
import resources.R

/**
 * The travel checkout that travel search results open for a trip
 * sold by another operator. Its view model (app.booking6.TravelCheckoutViewModel) and the fare class, seat
 * and passenger steps are not in the build yet, so like ConfirmBookingActivity it only shows the
 * chosen trip's pickup and drop-off stations and submits nothing.
 */
class TravelCheckoutActivity : AppCompatActivity() {

    private val trip: Trip.TravelTrip? by lazy { intent.getParcelableExtra<Trip.TravelTrip>("TRIP") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_booking)
        trip?.let {
            findViewById<TextView>(R.id.confirmPickup).text = it.pickupStation.name
            findViewById<TextView>(R.id.confirmDropoff).text = it.dropoffStation.name
        }
    }

    companion object {
        fun start(
            context: Context,
            trip: Trip.TravelTrip,
            pickUpLocation: SelectedPlaceUiModel,
            dropOffLocation: SelectedPlaceUiModel,
            selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel?,
            searchSessionId: String
        ) {
            context.startActivity(
                Intent(context, TravelCheckoutActivity::class.java)
                    .putExtra("TRIP", trip)
                    .putExtra("PICK_UP_LOCATION", pickUpLocation)
                    .putExtra("DROP_OFF_LOCATION", dropOffLocation)
                    .putExtra("SELECTED_PLACE_INFO_EXTRA", selectedPlaceInfo)
                    .putExtra("SEARCH_SESSION_ID", searchSessionId)
            )
        }
    }
}
