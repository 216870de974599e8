/*
 * Binds a Trip.DynamicTrip into an offered-trip card, like FixedTripViewHolder but without the
 * notify-me view or delay hint. bindTrip first sets taps and pricing visibility by demand status.
 * It then builds the place summaries with the trip's travel modes, sets the transition name, and
 * hands everything to tripInfo's own bindTrip.
 */
package app.trips.viewholder

import android.view.View
import androidx.core.view.ViewCompat
import app.ui.binding.OfferedTripCardBinding
import biometric.DateFormatter
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels
import app.ui.model.ApiExperimentVariant
import app.ui.model.Trip
import app.ui.model.TripDemand
import app.place.SelectedPlaceUiModel
import app.pricing.PriceFormatter

class OfferedTripViewHolder(
    itemView: View,
    private val showSeatCount: Boolean,
    private val showDuration: Boolean,
    private val showRoute: Boolean,
    private val pricingExperiment: ApiExperimentVariant,
    private val currencyFormatter: PriceFormatter,
    private val serviceCategoryMapper: ServiceTypeLabelProvider,
    private val qualityTagMapper: VehicleTypeLabels,
    private val primaryTripSummary: SelectedPlaceUiModel?,
    private val secondaryTripSummary: SelectedPlaceUiModel?,
    private val showPeakPricing: Boolean,
    private val dynamicTripClickListener: (Trip.DynamicTrip, View, Int) -> Unit,
    private val dateTimeFormatter: DateFormatter,
    private val tripClickListener: ((Trip.DynamicTrip, Int) -> Unit)?
) : BaseTripViewHolder(itemView) {

    private val binding = OfferedTripCardBinding.bind(itemView)


    /**
     * With no tripClickListener supplied, a tap on a fully booked card does nothing. The position
     * is read when the tap happens.
     */
    private fun handleFullyBookedClick(trip: Trip.DynamicTrip, view: View) {
        tripClickListener?.invoke(trip, bindingAdapterPosition)
    }

    /**
     * Passes itemView, not the tapped view, together with the position at tap time.
     */
    private fun handleDynamicTripClick(trip: Trip.DynamicTrip, view: View) {
        dynamicTripClickListener.invoke(trip, itemView, bindingAdapterPosition)
    }


    fun bindTrip(trip: Trip.DynamicTrip) {
        when (trip.busCapacity.status) {
            // Fully booked trips always reach hideTripView and get the optional listener. Unlike
            // high-demand and vacant trips, their pricing multiplier is never checked.
            TripDemand.FULLY_BOOKED -> {
                val view = binding.tripInfo
                hideTripView(view)
                itemView.setOnClickListener { view1 ->
                    handleFullyBookedClick(
                        trip,
                        view1
                    )
                }
            }

            TripDemand.HIGH_DEMAND, TripDemand.VACANT -> {
                itemView.setOnClickListener { view1 ->
                    handleDynamicTripClick(
                        trip,
                        view1
                    )
                }

                // CONTROL always reaches hideTripView. Other variants apply the shared multiplier
                // rules, so a STANDARD trip reaches it too, while PEAK under LEAN_AND_PEAK does
                // not.
                if (pricingExperiment == ApiExperimentVariant.CONTROL) {
                    hideTripView(binding.tripInfo)
                } else {
                    applyPricingVisibility(
                        trip.pricingData?.multiplierType,
                        pricingExperiment,
                        binding.tripInfo
                    )
                }
            }

            else -> {

            }
        }


        // Here pickupTravelData and dropoffTravelData are non-null, so the mode is read directly;
        // a null selected summary still yields null.
        val primarySummary = primaryTripSummary?.let {
            SelectedPlaceUiModel(
                placeId = it.id,
                title = it.title,
                description = it.description,
                latitude = it.latitude,
                longitude = it.longitude,
                travelMode = trip.pickupTravelData.mode,
                type = it.type
            )
        }
        val secondarySummary = secondaryTripSummary?.let {
            SelectedPlaceUiModel(
                placeId = it.id,
                title = it.title,
                description = it.description,
                latitude = it.latitude,
                longitude = it.longitude,
                travelMode = trip.dropoffTravelData.mode,
                type = it.type
            )
        }

        // The name is the current adapter position as text, for example "2" for the third row, set
        // fresh on every bind.
        ViewCompat.setTransitionName(itemView, bindingAdapterPosition.toString())

        // Runs for every demand status, including ones the branch above leaves untouched.
        binding.tripInfo.bindTrip(
            trip,
            dateTimeFormatter,
            primarySummary,
            secondarySummary,
            showRoute,
            showDuration,
            showSeatCount,
            currencyFormatter,
            serviceCategoryMapper,
            qualityTagMapper,
            pricingExperiment,
            showPeakPricing
        )
    }
}
