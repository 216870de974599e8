/*
 * Renders one offered trip into an inflated trip-details layout, through bindTrip as the only
 * public entry point. bindTrip fills route info, pickup and drop-off times, a seats-left warning,
 * the price and quality tags from one Trip.DynamicTrip plus display flags. Price work goes to
 * updatePriceViews, which may call bindPreMultiplierPrice to show a struck-through earlier price.
 * The views are reused across calls, so most branches set both the shown and the hidden state.
 * Views behind a false flag keep whatever the previous call left.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ext.gone
import app.ext.invisible
import app.ext.setStrikeThrough
import app.ext.toArabicDigits
import app.ext.visible
import app.injection2.QualityTagAdapter
import app.place.SelectedPlaceUiModel
import app.pricing.PriceFormatter
import app.resources.Colors
import app.resources.LayoutIds
import app.resources.PluralRes
import app.resources.Strings
import app.ui.binding.TripDetailsBinding
import app.ui.model.ApiExperimentVariant
import app.ui.model.MultiplierType
import app.ui.model.PriceUiModel
import app.ui.model.Trip
import app.ui.model.TripDemand
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels
import biometric.DateTimeFormatter

class OfferedTripInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    /**
     * Public and mutable, and assigned in init right after the layout is inflated into this view.
     */
    var binding: TripDetailsBinding

    init {
        // Inflates with this view as the parent and attaches the result, so bind(this) below finds
        // the child views under this layout.
        inflate(context, LayoutIds.view_offered_trip_info, this)
        binding = TripDetailsBinding.bind(this)
    }

    private fun updatePriceViews(
        trip: Trip.DynamicTrip,
        currencyFormatter: PriceFormatter,
        leanPeakPricingFeatureFlag: ApiExperimentVariant
    ) {
        val pricingData = trip.pricingData
        // The current price is written whenever pricingData and originalPrice exist, even on the
        // early-return path below; otherwise the previous text stays.
        pricingData?.originalPrice?.let { binding.status.text = currencyFormatter.format(it) }
        // A fully booked trip or the CONTROL experiment variant never shows the pre-multiplier
        // price, whatever the multiplier type.
        if (trip.busCapacity.type == TripDemand.FULLY_BOOKED || leanPeakPricingFeatureFlag == ApiExperimentVariant.CONTROL) {
            binding.preMultiplierPriceTv.gone()
            return
        }

        // Only LEAN shows the earlier price struck through beside originalPrice. STANDARD, PEAK or
        // missing pricing hide it, and any other type leaves the view as it was.
        when (pricingData?.multiplierType) {
            null, MultiplierType.STANDARD, MultiplierType.PEAK -> binding.preMultiplierPriceTv.gone()
            MultiplierType.LEAN -> {
                // A LEAN multiplier is expected to carry a preMultiplierPrice; the !! throws if it
                // is null.
                bindPreMultiplierPrice(pricingData?.preMultiplierPrice!!, currencyFormatter)
            }
            else -> {
            }
        }
    }

    private fun bindPreMultiplierPrice(
        oldPrice: PriceUiModel,
        currencyFormatter: PriceFormatter
    ) {
        binding.preMultiplierPriceTv.text = currencyFormatter.format(oldPrice)
        // The view is made visible only here, after the strike-through marks the text as the price
        // before the multiplier.
        binding.preMultiplierPriceTv.apply {
            setStrikeThrough(true)
            visible()
        }
    }

    /**
     * Fills each section from trip, with each Boolean gating one section; formatters and mappers
     * are passed on every call instead of being held by the view.
     */
    fun bindTrip(
        trip: Trip.DynamicTrip,
        dateTimeFormatter: DateTimeFormatter,
        pickUpLocation: SelectedPlaceUiModel?,
        dropOffLocation: SelectedPlaceUiModel?,
        shouldShowAround: Boolean,
        showServiceTypeTag: Boolean,
        showTripCategories: Boolean,
        currencyFormatter: PriceFormatter,
        serviceCategoryTypeUiEnumMapper: ServiceTypeLabelProvider,
        qualityTagUiMapper: VehicleTypeLabels,
        leanPeakPricingFeatureFlag: ApiExperimentVariant,
        showTripPrice: Boolean
    ) {
        binding.info.bind(
            trip,
            showTripCategories,
            showServiceTypeTag,
            serviceCategoryTypeUiEnumMapper,
            pickUpLocation,
            dropOffLocation
        )

        // Shows the anytime string when the pickup window's start reports isAnytime, otherwise
        // that start's time text.
        binding.destination.text = if (trip.pickupTimeWindow.startsDuring().isAnytime()) {
            resources.getString(Strings.anytime)
        } else trip.pickupTimeWindow.startsDuring().time
        // Pickup and drop-off start times are formatted first and then converted with
        // toArabicDigits.
        binding.note.text =
            dateTimeFormatter.formatTimeOf(trip.pickupTimeWindow.startsDuring()).toArabicDigits()
        binding.origin.text =
            dateTimeFormatter.formatTimeOf(trip.dropoffTimeWindow.startsDuring()).toArabicDigits()
        if (shouldShowAround) {
            // Appends ", " so the text runs on into aroundTv. The line above reassigns the text on
            // every call first, so the suffix never stacks.
            binding.destination.text = "${binding.destination.text.toString()}, "
            binding.aroundTv.visible()
        } else binding.aroundTv.gone()

        // Only HIGH_DEMAND shows the seats-left line. availableCapacity is both the quantity that
        // selects the plural form and the number formatted into it.
        when (trip.busCapacity.type) {
            TripDemand.HIGH_DEMAND -> {
                binding.highDemandTv.visible()
                binding.highDemandTv.setTextColor(ContextCompat.getColor(context, Colors.high_demand_text))
                binding.highDemandTv.text = resources.getQuantityString(
                    PluralRes.seats_left,
                    trip.busCapacity.availableCapacity,
                    trip.busCapacity.availableCapacity
                )
            }
            else -> {
                // invisible rather than gone keeps the line's space, so the layout does not shift
                // between trips.
                binding.highDemandTv.invisible()
            }
        }
        // When prices are not shown, the price views are not touched at all.
        if (showTripPrice) {
            updatePriceViews(trip, currencyFormatter, leanPeakPricingFeatureFlag)
        }

        // Without quality tags the list is hidden. A new adapter is created on every call, and a
        // false flag leaves the list's visibility unchanged.
        if (showTripCategories) {
            trip.qualityCategory?.qualityTags?.let { qualityTags ->
                val adapter = QualityTagAdapter(qualityTagUiMapper)
                binding.qualityTagsList.adapter = adapter
                adapter.submitList(qualityTags)
                binding.qualityTagsList.visible()
            } ?: binding.qualityTagsList.gone()
        }
    }
}
