/*
 * Renders an offered trip in a newer layout, through bindTrip as the only public entry point.
 * bindTrip fills route info, pickup and drop-off times, demand state, price, a service category
 * tag, quality tags and announcements from one Trip.DynamicTrip. Demand drives a dimmed overlay
 * through setDimmedVisible, shown for fully booked trips. updatePriceViews and
 * bindPreMultiplierPrice handle the current and the struck-through prices. Views are reused across
 * calls, so most branches set both shown and hidden states, and categoriesContainer is shown by
 * whichever tag section has content.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.ext.gone
import app.ext.invisible
import app.ext.setStrikeThrough
import app.ext.toArabicDigits
import app.ext.visible
import app.injection2.AnnouncementAdapter
import app.injection2.QualityTagAdapter
import app.place.SelectedPlaceUiModel
import app.pricing.PriceFormatter
import app.resources.Colors
import app.resources.LayoutIds
import app.resources.PluralRes
import app.ui.binding.ViewOfferedTripInfoNewDesignBinding
import app.ui.model.ApiExperimentVariant
import app.ui.model.MultiplierType
import app.ui.model.PriceUiModel
import app.ui.model.ServiceCategoryType
import app.ui.model.Trip
import app.ui.model.TripDemand
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels
import biometric.DateFormatter

class OfferedTripInfoViewNewDesign @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    var binding: ViewOfferedTripInfoNewDesignBinding

    init {
        inflate(context, LayoutIds.view_offered_trip_info_new_design, this)
        binding = ViewOfferedTripInfoNewDesignBinding.bind(this)
        // Elevation 1 draws the dim container above siblings with lower elevation, so it can cover
        // the card when shown.
        ViewCompat.setElevation(binding.dimmedContainer, 1.0f)
    }

    private fun updatePriceViews(
        trip: Trip.DynamicTrip,
        currencyFormatter: PriceFormatter,
        leanPeakPricingFeatureFlag: ApiExperimentVariant
    ) {
        val pricingData = trip.pricingData
        // The current price is set whenever originalPrice exists, before the early return below
        // can skip the rest.
        pricingData?.originalPrice?.let { binding.priceView.text = currencyFormatter.format(it) }
        // Fully booked trips and the CONTROL variant always hide the earlier price.
        if (trip.busCapacity.status == TripDemand.FULLY_BOOKED || leanPeakPricingFeatureFlag == ApiExperimentVariant.CONTROL) {
            binding.preMultiplierPriceTv.gone()
            return
        }

        // Only LEAN shows the struck-through earlier price. STANDARD, PEAK and missing pricing
        // hide it, and other types leave it unchanged.
        when (pricingData?.multiplierType) {
            null, MultiplierType.STANDARD, MultiplierType.PEAK -> binding.preMultiplierPriceTv.gone()
            MultiplierType.LEAN -> {
                // A LEAN multiplier must come with preMultiplierPrice; the !! throws if it is
                // null.
                bindPreMultiplierPrice(pricingData?.preMultiplierPrice!!, currencyFormatter)
            }
            else -> {
            }
        }
    }

    /**
     * The dim overlay and highDemandView are always toggled together.
     */
    private fun setDimmedVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.dimmedContainer.visible()
            binding.highDemandView.visible()
        } else {
            binding.dimmedContainer.gone()
            binding.highDemandView.gone()
        }
    }

    private fun bindPreMultiplierPrice(
        oldPrice: PriceUiModel,
        currencyFormatter: PriceFormatter
    ) {
        binding.preMultiplierPriceTv.text = currencyFormatter.format(oldPrice)
        // The view is made visible only from here.
        binding.preMultiplierPriceTv.apply {
            setStrikeThrough(true)
            visible()
        }
    }

    fun bindTrip(
        trip: Trip.DynamicTrip,
        dateTimeFormatter: DateFormatter,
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
        // Route details are delegated to the nested trip info view.
        binding.tripInfoView.bindTrip(
            trip,
            pickUpLocation,
            dropOffLocation
        )

        // footnoteView receives the pickup window's min time and destinationView the drop-off one,
        // both with digits converted by toArabicDigits.
        binding.footnoteView.text =
            dateTimeFormatter.formatTimeOf(trip.pickupTimeWindow.min).toArabicDigits()
        binding.destinationView.text =
            dateTimeFormatter.formatTimeOf(trip.dropoffTimeWindow.min).toArabicDigits()
        if (shouldShowAround) {
            binding.aroundTv.visible()
        } else binding.aroundTv.gone()

        // There are three cases. HIGH_DEMAND undims and shows seats left, FULLY_BOOKED hides that
        // text and dims the card, and anything else hides both.
        when (trip.busCapacity.status) {
            TripDemand.HIGH_DEMAND -> {
                setDimmedVisible(false)
                binding.highDemandTv.visible()
                binding.highDemandTv.setTextColor(ContextCompat.getColor(context, Colors.high_demand_text_new_design))
                // availableSeats is both the quantity that selects the plural form and the number
                // formatted into it.
                binding.highDemandTv.text = resources.getQuantityString(
                    PluralRes.seats_left,
                    trip.busCapacity.availableSeats,
                    trip.busCapacity.availableSeats
                )
            }
            TripDemand.FULLY_BOOKED -> {
                binding.highDemandTv.gone()
                setDimmedVisible(true)
            }
            else -> {
                binding.highDemandTv.gone()
                setDimmedVisible(false)
            }
        }
        if (showTripPrice) {
            updatePriceViews(trip, currencyFormatter, leanPeakPricingFeatureFlag)
        }
        // The tag shows only when the flag is on and the category type maps to a label; a null
        // type or a null label hides it.
        if (showServiceTypeTag) {
            val serviceTypeLabel =
                trip.qualityCategory?.serviceCategoryType?.let {
                    serviceCategoryTypeUiEnumMapper.getLabel(
                        it
                    )
                }
            if (serviceTypeLabel != null) {
                // PREMIUM and ECONOMY get their own colors, while other types keep whatever color
                // the tag last had.
                when (trip.qualityCategory?.serviceCategoryType) {
                    ServiceCategoryType.PREMIUM -> binding.serviceCategoryTag.setTextColor(ContextCompat.getColor(context, Colors.premium_tag))
                    ServiceCategoryType.ECONOMY -> binding.serviceCategoryTag.setTextColor(ContextCompat.getColor(context, Colors.economy_tag))
                    else -> {
                    }
                }
                binding.serviceCategoryTag.text = serviceTypeLabel
                binding.serviceCategoryTag.visible()
                // Nothing in this class hides categoriesContainer, so it stays visible after any
                // call that showed it.
                binding.categoriesContainer.visible()
            } else binding.serviceCategoryTag.gone()
        } else binding.serviceCategoryTag.gone()

        if (showTripCategories) {
            trip.qualityCategory?.qualityTags?.let { qualityTags ->
                val adapter = QualityTagAdapter(qualityTagUiMapper, showServiceTypeTag)
                binding.qualityTagsList.adapter = adapter
                adapter.submitList(qualityTags)
                binding.qualityTagsList.visible()
                binding.categoriesContainer.visible()
            } ?: binding.qualityTagsList.gone()
        } else binding.qualityTagsList.gone()

        val announcements = trip.announcements
        // A null or empty announcement list hides the section. The separator goes invisible, which
        // keeps its space.
        if (announcements != null && announcements.isNotEmpty()) {
            val adapter = AnnouncementAdapter()
            binding.announcementsContainer.adapter = adapter
            adapter.submitList(announcements)
            binding.separator1.visible()
            binding.announcementsContainer.visible()
            // suppressLayout(true) stops the RecyclerView from running layout passes and from
            // scrolling while suppressed.
            binding.announcementsContainer.suppressLayout(true)
        } else {
            binding.separator1.invisible()
            binding.announcementsContainer.gone()
        }
    }
}
