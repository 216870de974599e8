/*
 * Shows a fixed trip as a card with its route, pickup and dropoff times in Arabic digits, a demand
 * banner, service-category and quality tags, a price and announcements. The init block inflates
 * the layout and keeps the binding, and the host then calls bindTrip with the trip, the formatters
 * and the display flags. bindTrip fills each section in a fixed order. It hands the price to
 * bindPriceText, the fully-booked dimming to setFullyBookedVisible and the struck-through lean
 * price to showPreMultiplierPrice.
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
import res.R
import app.ui.binding.BciTripInfoWithDateBinding
import app.ui.model.ApiExperimentVariant
import app.ui.model.MultiplierType
import app.ui.model.PriceUiModel
import app.ui.model.ServiceCategoryType
import app.ui.model.Trip
import app.ui.model.TripDemand
import biometric.DateFormatter
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels

class FixedTripInfoWithDateViewNewDesign @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

  /**
   * Assigned once in init, after inflation, because bind() needs the inflated children to already
   * sit under this layout.
   */
  var binding: BciTripInfoWithDateBinding

  init {
    inflate(this.context, R.layout.bci_trip_info_with_date, this)
    binding = BciTripInfoWithDateBinding.bind(this)
    // Raises dimmedContainer to elevation 1 so that, where elevation is supported, it draws over
    // siblings with lower elevation.
    ViewCompat.setElevation(binding.dimmedContainer, 1.0f)
  }

  fun bindTrip(
    trip: Trip.FixedTrip,
    dateTimeFormatter: DateFormatter,
    pickUpLocation: SelectedPlaceUiModel?,
    dropOffLocation: SelectedPlaceUiModel?,
    shouldShowAround: Boolean,
    showTripCategories: Boolean,
    showServiceTypeTag: Boolean,
    serviceCategoryTypeUiEnumMapper: ServiceTypeLabelProvider,
    currencyFormatter: PriceFormatter,
    qualityTagUiMapper: VehicleTypeLabels,
    leanPeakPricingFeatureFlag: ApiExperimentVariant,
    showTripPrice: Boolean
  ) {
    binding.tripInfoView.bindTrip(trip, pickUpLocation, dropOffLocation)
    // The pickup time goes to footnoteView and the dropoff time to destinationView, each formatted
    // first and then converted to Arabic digits.
    binding.footnoteView.text = dateTimeFormatter.formatTimeOf(trip.pickupTime).toArabicDigits()
    binding.destinationView.text = dateTimeFormatter.formatTimeOf(trip.dropoffTime)
      .toArabicDigits()
    if (shouldShowAround) binding.aroundTv.visible() else binding.aroundTv.gone()

    // Only one branch runs. FULLY_BOOKED hides the banner and shows the dimmed overlay, and every
    // other status removes the overlay.
    when (trip.busCapacity.status) {
      TripDemand.HIGH_DEMAND -> {
        setFullyBookedVisible(false)
        binding.highDemandTv.visible()
        // availableSeats serves as both the plural quantity and the format argument, so 1 picks
        // the singular form and prints 1.
        binding.highDemandTv.text = resources.getQuantityString(
          R.plurals.highDemand,
          trip.busCapacity.availableSeats,
          trip.busCapacity.availableSeats
        )
      }

      TripDemand.FULLY_BOOKED -> {
        binding.highDemandTv.gone()
        setFullyBookedVisible(true)
      }

      else -> {
        binding.highDemandTv.gone()
        setFullyBookedVisible(false)
      }
    }

    // Runs after the demand switch and overrides it. A PEAK trip with 3 or more free seats shows
    // the peak text even where the status branch hid the banner, for example FULLY_BOOKED with 5
    // seats. With 2 seats or fewer, the status result stands.
    if (trip.pricingData?.multiplierType ==
      MultiplierType.PEAK && trip.busCapacity.availableSeats > 2
    ) {
      binding.highDemandTv.visible()
      binding.highDemandTv.setText(R.string.peakDemand)
    }

    if (showServiceTypeTag) {
      val serviceCategory = trip.qualityCategory?.serviceCategoryType
      // A null category, or a null label for it, leaves the tag hidden.
      val qualityTags = serviceCategory?.let {
        serviceCategoryTypeUiEnumMapper.getLabel(
          it
        )
      }

      if (qualityTags != null) {
        // A colour is set only for PREMIUM and ECONOMY, so other categories keep the text colour
        // the tag already has.
        when (serviceCategory) {
          ServiceCategoryType.PREMIUM ->
            binding.serviceCategoryTag.setTextColor(ContextCompat.getColor(context, R.color.premium))

          ServiceCategoryType.ECONOMY ->
            binding.serviceCategoryTag.setTextColor(ContextCompat.getColor(context, R.color.economy))

          else -> {}
        }
        binding.serviceCategoryTag.text = qualityTags
        binding.serviceCategoryTag.visible()
        binding.categoriesContainer.visible()
      } else {
        binding.serviceCategoryTag.gone()
      }
    } else {
      binding.serviceCategoryTag.gone()
    }

    if (showTripCategories) {
      val stopsQualityTags = trip.qualityCategory?.qualityTags
      if (stopsQualityTags != null) {
        // A new adapter is built on each bind, carrying showServiceTypeTag, and is then given the
        // trip's tag list.
        val adapter = QualityTagAdapter(qualityTagUiMapper, showServiceTypeTag)
        binding.qualityTagsList.adapter = adapter
        adapter.submitList(stopsQualityTags)
        binding.qualityTagsList.visible()
        binding.categoriesContainer.visible()
      } else {
        binding.qualityTagsList.gone()
      }
    } else {
      binding.qualityTagsList.gone()
    }

    // When this is false, the price views keep whatever content they had before.
    if (showTripPrice) {
      bindPriceText(trip, currencyFormatter,leanPeakPricingFeatureFlag)
    }

    if (!trip.announcements.isNullOrEmpty()) {
      val adapter = AnnouncementAdapter()
      binding.announcementsContainer.adapter = adapter
      // Announcements with the same text collapse to the first one, so three items with two equal
      // texts submit two.
      val uniqueAnnouncements = trip.announcements!!.distinctBy { it.text }
      adapter.submitList(uniqueAnnouncements)
      binding.separator1.visible()
      binding.announcementsContainer.visible()
      // Makes the list ignore later layout requests and scrolling until suppression is lifted.
      binding.announcementsContainer.suppressLayout(true)
    } else {
      // Uses invisible rather than gone, so the separator keeps its space in the layout.
      binding.separator1.invisible()
      binding.announcementsContainer.gone()
    }
  }

  private fun bindPriceText(
    trip: Trip.FixedTrip,
    currencyFormatter: PriceFormatter,
    leanPeakPricingFeatureFlag: ApiExperimentVariant
  ) {
    val pricingData = trip.pricingData
    // If pricingData or its originalPrice is null, departureView keeps its previous text.
    pricingData?.originalPrice?.let {
      binding.departureView.text = currencyFormatter.format(it)
    }
    // Fully booked trips and the CONTROL variant never show the pre-multiplier price, whatever the
    // multiplier type.
    if (trip.busCapacity.status == TripDemand.FULLY_BOOKED || leanPeakPricingFeatureFlag == ApiExperimentVariant.CONTROL) {
      binding.preMultiplierPriceTv.gone()
      return
    }

    when (pricingData?.multiplierType) {
      null, MultiplierType.STANDARD, MultiplierType.PEAK -> binding.preMultiplierPriceTv.gone()
      // LEAN trips must carry a preMultiplierPrice, because the !! throws when it is null.
      MultiplierType.LEAN -> showPreMultiplierPrice(pricingData.preMultiplierPrice!!,currencyFormatter)
      else -> {}
    }
  }

  /**
   * The overlay and highDemandView always switch together.
   */
  private fun setFullyBookedVisible(show: Boolean) {
    if (show) {
      binding.dimmedContainer.visible()
      binding.highDemandView.visible()
    } else {
      binding.dimmedContainer.gone()
      binding.highDemandView.gone()
    }
  }

  private fun showPreMultiplierPrice(preMultiplierPrice: PriceUiModel,currencyFormatter: PriceFormatter){
    binding.preMultiplierPriceTv.text = currencyFormatter.format(preMultiplierPrice)
    // The strike-through marks this figure as the price before the multiplier, shown next to
    // departureView.
    binding.preMultiplierPriceTv.setStrikeThrough(true)
    binding.preMultiplierPriceTv.visible()
  }
}
