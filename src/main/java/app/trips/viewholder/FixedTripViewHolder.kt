/*
 * Binds a Trip.FixedTrip into an info card and routes taps by the trip's demand status. bindTrip
 * copies the selected place summaries with the trip's travel modes, then branches on
 * busCapacity.status. Fully booked trips show the notify-me view and use the optional fully-booked
 * listener. High-demand and vacant trips hide that view, use the regular or on-spot listener, and
 * pick between the delay hint and the inherited pricing rules. The card's own bindTrip always runs
 * last.
 */
package app.trips.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.binding.TripInfoCardBinding
import app.ext.getViewHolderContext as context
import app.ext.gone
import app.ext.visible
import biometric.DateFormatter
import io.galvito.customer.common.widget.FullyBookedViewNewDesign
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels
import app.ui.model.ApiExperimentVariant
import app.ui.model.BookingMethod
import app.ui.model.LatenessUiModel
import app.ui.model.Trip
import app.ui.model.TripDemand
import app.place.SelectedPlaceUiModel
import app.pricing.PriceFormatter
import resources.R

class FixedTripViewHolder(
    itemView: View,
    private val showDuration: Boolean,
    private val showRoute: Boolean,
    private val showSeatCount: Boolean,
    private val pricingExperiment: ApiExperimentVariant,
    private val showDelayHint: Boolean,
    private val primaryTripSummary: SelectedPlaceUiModel?,
    private val secondaryTripSummary: SelectedPlaceUiModel?,
    private val currencyFormatter: PriceFormatter,
    private val serviceCategoryMapper: ServiceTypeLabelProvider,
    private val qualityTagMapper: VehicleTypeLabels,
    private val showPeakPricing: Boolean,
    private val dateTimeFormatter: DateFormatter,
    private val regularTripClickListener: (Trip.FixedTrip, View, Int) -> Unit,
    private val onSpotTripClickListener: (Trip.FixedTrip, View, Int) -> Unit,
    private val notifyMeClickListener: (Trip.FixedTrip, Int) -> Unit,
    private val fullyBookedClickListener: ((Trip.FixedTrip, Int) -> Unit)?
) : BaseTripViewHolder(itemView) {

    private val binding = TripInfoCardBinding.bind(itemView)


    /**
     * Finds delayHint inside tripDesign on each call and fills its hint_text child with
     * delayed_trip_hint, formatted around the adjusted pickup time. The cast throws if hint_text
     * is not a TextView.
     */
    private fun showDelayHint(lateness: LatenessUiModel) {
        val delayHintView = binding.tripDesign.findViewById<View>(R.id.delayHint)

        val delayHintText = delayHintView.findViewById(R.id.hint_text) as TextView
        delayHintText.text = context().resources.getString(
            R.string.delayed_trip_hint,
            dateTimeFormatter.formatTimeOf(lateness.adjustedPickupTime)
        )

        delayHintView.visible()
    }

    private fun hideDelayHint() {
        val delayHintView = binding.tripDesign.findViewById<View>(R.id.delayHint)
        delayHintView.gone()
    }


    /**
     * Only the two notify statuses change the view; any other status leaves its current content as
     * it is.
     */
    fun applyScreenStatus(screenStatus: Trip.NotifyScreenStatus) {
        val fullyBookedTempView =
            binding.tripDesign.findViewById<FullyBookedViewNewDesign>(R.id.notify_me_view)
        when (screenStatus) {
            Trip.NotifyScreenStatus.SHOW_NOTIFY_VIEW -> fullyBookedTempView.showRequestContainer()

            Trip.NotifyScreenStatus.SHOW_NOTIFY_SUCCESS_VIEW -> fullyBookedTempView.showResponseText()

            else -> {

            }

        }
    }

    /**
     * With no fully-booked listener a tap does nothing. The position is read at tap time, so it
     * reflects moves since binding.
     */
    private fun handleFullyBookedClick(trip: Trip.FixedTrip, view: View) {
        fullyBookedClickListener?.invoke(trip, bindingAdapterPosition)
    }


    /**
     * Null booking methods fall back to the regular listener. Otherwise REGULAR wins over ON_SPOT
     * when both are present, and a non-null collection with neither, even an empty one, throws
     * IllegalStateException.
     */
    private fun handleHighDemandClick(trip: Trip.FixedTrip, view: View) {
        val bookingMethods = trip.bookingMethods
        if (bookingMethods != null) {
            when {
                bookingMethods.contains(BookingMethod.REGULAR) -> {
                    regularTripClickListener.invoke(trip, itemView, bindingAdapterPosition)
                }

                bookingMethods.contains(BookingMethod.ON_SPOT) -> {
                    onSpotTripClickListener.invoke(trip, itemView, bindingAdapterPosition)
                }

                else -> throw IllegalStateException("invalid booking method")
            }
        } else {
            regularTripClickListener.invoke(trip, itemView, bindingAdapterPosition)
        }
    }

    fun bindTrip(trip: Trip.FixedTrip) {
        val fullyBookedTempView =
            binding.tripDesign.findViewById<FullyBookedViewNewDesign>(R.id.notify_me_view)

        // Copies that keep each selected place field but take the travel mode from this trip. A
        // null summary stays null, and a null pickupTravelData gives a null mode; the dropoff copy
        // below works the same way.
        val primarySummary = primaryTripSummary?.let {
            SelectedPlaceUiModel(
                placeId = it.id,
                title = it.title,
                description = it.description,
                latitude = it.latitude,
                longitude = it.longitude,
                travelMode = trip.pickupTravelData?.mode,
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
                travelMode = trip.dropoffTravelData?.mode,
                type = it.type
            )
        }

        // The transition name is the adapter position as text, for example "4" for the fifth row,
        // so a shared-element transition can find this card.
        ViewCompat.setTransitionName(itemView, bindingAdapterPosition.toString())
        when (trip.busCapacity.status) {


            TripDemand.FULLY_BOOKED -> {

                // The fully booked view is made visible here, since a recycled holder may have
                // hidden it for another trip.
                fullyBookedTempView.visible()
                applyScreenStatus(trip.fullyBookedScreenStatus)
                // Replaced on every bind so it reports the trip now shown, with the position read
                // at tap time.
                fullyBookedTempView.onNotifyMeClickListener = object :
                    FullyBookedViewNewDesign.NotifyMeClickListener {
                    override fun onNotifyMeClick() {
                        notifyMeClickListener.invoke(trip, bindingAdapterPosition)
                    }
                }

                itemView.setOnClickListener { view ->
                    handleFullyBookedClick(trip, view)
                }
                hideTripView(binding.tripDesign)
                hideDelayHint()
            }

            TripDemand.HIGH_DEMAND, TripDemand.VACANT -> {
                // Hidden here because this recycled holder may have shown it for a fully booked
                // trip.
                fullyBookedTempView.gone()

                itemView.setOnClickListener { view ->
                    handleHighDemandClick(trip, view)
                }


                val lateness = trip.lateness
                // The delay hint takes precedence: when it is enabled and lateness is present, the
                // pricing branches are skipped. Example: showDelayHint true but lateness null
                // under CONTROL goes to hideTripView and hideDelayHint instead.
                if (showDelayHint && lateness != null) {
                    showDelayHint(lateness)
                } else if (pricingExperiment == ApiExperimentVariant.CONTROL) {
                    hideTripView(binding.tripDesign)
                    hideDelayHint()
                } else {
                    // Other variants use the shared multiplier rules, so a PEAK trip under
                    // LEAN_AND_PEAK makes no hideTripView call. The delay hint is hidden either
                    // way.
                    applyPricingVisibility(
                        trip.pricingData?.multiplierType,
                        pricingExperiment,
                        binding.tripDesign
                    )
                    hideDelayHint()
                }
            }
            else -> {

            }
        }

        // Runs for every demand status, after visibility and click handling are set.
        binding.tripDesign.bindTrip(
            trip,
            dateTimeFormatter,
            primarySummary,
            secondarySummary,
            showSeatCount,
            showDuration,
            showRoute,
            serviceCategoryMapper,
            currencyFormatter,
            qualityTagMapper,
            pricingExperiment,
            showPeakPricing
        )
    }
}
