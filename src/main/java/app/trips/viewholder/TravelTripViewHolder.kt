/*
 * Binds a Trip.TravelTrip into a travel card. Every trip gets the same tap handler, with no demand
 * or pricing branching. The selected summaries take their travel modes from the trip's pickup and
 * dropoff stations, and the card view's bind then receives them along with the price formatter and
 * showPrices.
 */
package app.trips.viewholder

import android.view.View
import androidx.core.view.ViewCompat
import app.ui.binding.TravelTripBinding
import biometric.DateFormatter
import app.ui.model.Trip
import app.place.SelectedPlaceUiModel
import app.pricing.PriceFormatter

class TravelTripViewHolder(
    itemView: View,
    private val firstTripSummary: SelectedPlaceUiModel?,
    private val secondTripSummary: SelectedPlaceUiModel?,
    private val currencyFormatter: PriceFormatter,
    private val showPrices: Boolean,
    private val travelTripClickListener: (Trip.TravelTrip, View, Int) -> Unit,
    private val dateTimeFormatter: DateFormatter
) :
    BaseTripViewHolder(itemView) {

    private val binding = TravelTripBinding.bind(itemView)

    /**
     * Reports itemView and the position at tap time rather than the tapped view.
     */
    private fun handleTravelTripClick(trip: Trip.TravelTrip, view: View) {
        travelTripClickListener.invoke(trip, itemView, bindingAdapterPosition)
    }

    fun bindTrip(trip: Trip.TravelTrip) {
        // Set on every bind so the handler captures the trip now shown, not one from an earlier
        // bind of this recycled holder.
        itemView.setOnClickListener { view: View ->
            handleTravelTripClick(trip, view)
        }

        // Each copy keeps the selected place's fields but swaps in the station's travel mode; a
        // null summary stays null.
        val primarySummary = firstTripSummary?.let {
            SelectedPlaceUiModel(
                placeId = it.id,
                title = it.title,
                description = it.description,
                latitude = it.latitude,
                longitude = it.longitude,
                travelMode = trip.pickupStation.travelDataUiModel.mode,
                type = it.type
            )
        }
        val secondarySummary = secondTripSummary?.let {
            SelectedPlaceUiModel(
                placeId = it.id,
                title = it.title,
                description = it.description,
                latitude = it.latitude,
                longitude = it.longitude,
                travelMode = trip.dropoffStation.travelDataUiModel.mode,
                type = it.type
            )
        }

        // The adapter position as text, for example "0" for the first row.
        ViewCompat.setTransitionName(itemView, bindingAdapterPosition.toString())

        binding.tripInfoView.bind(
            trip,
            dateTimeFormatter,
            primarySummary,
            secondarySummary,
            currencyFormatter,
            showPrices
        )
    }
}
