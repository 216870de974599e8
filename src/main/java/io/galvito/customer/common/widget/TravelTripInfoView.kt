/*
 * Lays out one travel trip's details. These include route info through a nested view, date and
 * times, the carrier's name, logo and coloured rating, an optional price, fare classes and a row
 * of amenities. bind fills everything in one pass, then posts a step that runs after layout. That
 * step counts the amenity rows that fully fit, trims the list to them and shows how many were left
 * out. Formatters are passed into each bind rather than held, and each bind creates a new amenity
 * adapter.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.loadImage
import app.ext.toArabicDigits
import app.ext.visible
import app.injection3.AmenityAdapter
import app.place.SelectedPlaceUiModel
import app.pricing.PriceFormatter
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.Strings
import app.seating.CarrierDataUIModel
import app.seating.RatingUIModel
import app.ui.binding.TripDetailsBinding
import app.ui.model.Trip
import biometric.DateFormatter

class TravelTripInfoView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    private val binding = TripDetailsBinding.inflate(LayoutInflater.from(context), this)

    private fun bindPrice(trip: Trip.TravelTrip, currencyFormatter: PriceFormatter) {
        binding.dateText.text = currencyFormatter.format(trip.pricingData)
        // The status text is shown only for trips with several prices. When showTripPrice is false
        // this method is skipped, and both texts keep whatever state they had before.
        if (trip.hasMultiplePrices) {
            binding.statusText.visible()
        } else {
            binding.statusText.gone()
        }
    }

    private fun bindDates(trip: Trip.TravelTrip, dateTimeFormatter: DateFormatter) {
        binding.endTimeText.text = dateTimeFormatter.formatTimeOf(trip.dropOffTime).toArabicDigits()
        // A drop-off on the pickup's date shows the same-day label instead of repeating the date.
        // Otherwise the drop-off's formatted date is shown, passed through toArabicDigits like the
        // time.
        if (trip.dropOffTime.isSameDateAs(trip.pickupTime)) {
            binding.startTimeText.text = context.getString(Strings.sameDayLabel)
        } else {
            binding.startTimeText.text = trip.dropOffTime.formatted.toArabicDigits()
        }
    }

    private fun bindCarrier(carrierData: CarrierDataUIModel) {
        bindRating(carrierData.rating)
        // The placeholder is also shown when the logo fails to load.
        binding.avatarImage.loadImage(
            imageUrl = carrierData.logo,
            placeholderResId = DrawableIds.carrierLogoPlaceholder,
            errorResId = DrawableIds.carrierLogoPlaceholder
        )
        binding.footerText.text = carrierData.name
    }

    private fun bindRating(rating: RatingUIModel) {
        val color = if (rating.isAboveThreshold) {
            ContextCompat.getColor(context, ColorRes.ratingAboveThresholdColor)
        } else ContextCompat.getColor(context, ColorRes.ratingBelowThresholdColor)

        with(binding.actionText) {
            text = rating.ratingValue
            // mutate() gives this background its own state, so the SRC_IN filter tints only this
            // badge in the rating colour, keeping its shape, and does not reach other views
            // sharing the drawable.
            background.mutate().colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun getVisibleItemCount(): Int {
        val layoutManager =
            binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition =
            layoutManager.findLastCompletelyVisibleItemPosition()
        // Counts fully visible rows, so 0 to 3 gives 4. When no row is fully visible (a trip
        // without amenities), both positions are -1 (NO_POSITION) and the count is 0.
        if (firstVisiblePosition == RecyclerView.NO_POSITION) return 0
        return lastVisiblePosition + 1 - firstVisiblePosition
    }

    fun bind(
        trip: Trip.TravelTrip,
        dateTimeFormatter: DateFormatter,
        pickUpLocation: SelectedPlaceUiModel?,
        dropOffLocation: SelectedPlaceUiModel?,
        currencyFormatter: PriceFormatter,
        showTripPrice: Boolean
    ) {
        binding.tripInfo.bindTrip(
            trip,
            showTripCategories = true,
            showServiceTypeTag = false,
            serviceCategoryTypeUiEnumMapper = null,
            pickupLocation = pickUpLocation,
            dropoffLocation = dropOffLocation
        )

        binding.priceText.text = trip.date.formatted
        binding.etaText.text = dateTimeFormatter.formatTimeOf(trip.pickupTime).toArabicDigits()

        bindCarrier(trip.carrierData)

        if (showTripPrice) {
            bindPrice(trip, currencyFormatter)
        }

        // Joined with the default ", " separator, e.g. [A, B] gives "A, B"; null hides the whole
        // details group.
        if (trip.fareClasses != null) {
            binding.driverRatingText.text = trip.fareClasses.joinToString()
            binding.detailsGroup.visible()
        } else {
            binding.detailsGroup.gone()
        }

        // A new adapter is created on each bind, so the posted step below trims this bind's list
        // and not one from an earlier trip.
        val amenitiesAdapter = AmenityAdapter()
        binding.recyclerView.adapter = amenitiesAdapter

        amenitiesAdapter.submitList(trip.amenities)

        binding.recyclerView.visible()
        // This text is shown until layout; the posted step then replaces it with the real count or
        // hides it.
        binding.routeText.text =
            "+ 10 ${context.getString(Strings.moreAmenitiesLabel)}"
        binding.routeText.visible()

        // the visible amenities are only known after layout
        this@TravelTripInfoView.post {
            // If the view is rebound before this runs, this earlier step still executes with its
            // own trip and adapter.
            updateMoreAmenities(this@TravelTripInfoView, trip, binding, amenitiesAdapter)
        }

        bindDates(trip, dateTimeFormatter)
    }

    companion object {
        private fun updateMoreAmenities(
            view: TravelTripInfoView,
            trip: Trip.TravelTrip,
            binding: TripDetailsBinding,
            amenitiesAdapter: AmenityAdapter
        ) {
            val visibleItemCount: Int = view.getVisibleItemCount()
            // With 6 amenities and 4 fully visible rows, the label reads "+ 2" followed by the
            // amenities label; when every amenity fits, it is hidden.
            if (trip.amenities.size == visibleItemCount) {
                binding.routeText.gone()
            } else {
                binding.routeText.visible()
                binding.routeText.text =
                    "+ ${(trip.amenities.size - visibleItemCount)} ${
                    view.context.getString(
                            Strings.moreAmenitiesLabel
                        )
                    }"
            }
            // Keeps only the rows that fully fitted, e.g. the first 4 of 6, so partly visible rows
            // drop out of the list.
            amenitiesAdapter.submitList(trip.amenities.take(view.getVisibleItemCount()))
            amenitiesAdapter.notifyDataSetChanged()
        }
    }
}
