/*
 * Extension overloads for three trip card views. Each takes the card's full argument list and
 * forwards it to the view's own binding method with both click listeners set to null. The
 * fixed-trip overload also passes serviceCategoryTypeMapper before currencyFormatter, the reverse
 * of its own parameter order, so callers give the formatter first in both overloads.
 */
package app.booking.alternatetrip

import app.pricing.PriceFormatter
import app.ui.model.ApiExperimentVariant
import app.ui.model.Trip
import biometric.DateFormatter
import io.galvito.customer.common.widget.FixedTripInfoWithDateViewNewDesign
import io.galvito.customer.common.widget.OfferedTripInfoViewNewDesign
import io.galvito.customer.common.widget.TravelTripInfoView
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels

/*
 * The confirmation sheet's trip cards, bound through the trip list's card views: no rider place
 * (so no walking distances) and no route or guarantee taps on the sheet.
 */

fun FixedTripInfoWithDateViewNewDesign.bindTrip(
    trip: Trip.FixedTrip,
    dateTimeFormatter: DateFormatter,
    routeTitleClickListener: Any?,
    showGuaranteeForTimeClickListener: Any?,
    isFixedTripRouteRunning: Boolean,
    shouldShowTripCategories: Boolean,
    showServiceTypeTagFlag: Boolean,
    currencyFormatter: PriceFormatter,
    serviceCategoryTypeMapper: ServiceTypeLabelProvider,
    qualityTagUiMapper: VehicleTypeLabels,
    allocationCapacityExperiment: ApiExperimentVariant,
    shouldShowTripPriceFlag: Boolean,
) = bindTrip(
    trip, dateTimeFormatter, null, null, isFixedTripRouteRunning, shouldShowTripCategories, showServiceTypeTagFlag,
    serviceCategoryTypeMapper, currencyFormatter, qualityTagUiMapper, allocationCapacityExperiment, shouldShowTripPriceFlag
)

/**
 * Forwards in the order received. Since members win over extensions, the inner call reaches the
 * view's own bindTrip only while one accepts these arguments; otherwise it would resolve back to
 * this function.
 */
fun OfferedTripInfoViewNewDesign.bindTrip(
    trip: Trip.DynamicTrip,
    dateTimeFormatter: DateFormatter,
    routeTitleClickListener: Any?,
    showGuaranteeForAnyTimeClickListener: Any?,
    isFixedTripRouteRunning: Boolean,
    shouldShowServiceTypeTag: Boolean,
    shouldShowTripCategories: Boolean,
    currencyFormatter: PriceFormatter,
    serviceCategoryTypeMapper: ServiceTypeLabelProvider,
    qualityTagUiMapper: VehicleTypeLabels,
    allocationCapacityExperiment: ApiExperimentVariant,
    shouldShowTripPriceFlag: Boolean,
) = bindTrip(
    trip, dateTimeFormatter, null, null, isFixedTripRouteRunning, shouldShowServiceTypeTag, shouldShowTripCategories,
    currencyFormatter, serviceCategoryTypeMapper, qualityTagUiMapper, allocationCapacityExperiment, shouldShowTripPriceFlag
)

/**
 * Forwards to the view's bind, a different name, so this call cannot resolve back to the
 * extension; the formatter and price flag pass through unchanged.
 */
fun TravelTripInfoView.bindTrip(
    trip: Trip.TravelTrip,
    dateTimeFormatter: DateFormatter,
    routeTitleClickListener: Any?,
    showGuaranteeForTimeClickListener: Any?,
    currencyFormatter: PriceFormatter,
    shouldShowTripPriceFlag: Boolean,
) = bind(trip, dateTimeFormatter, null, null, currencyFormatter, shouldShowTripPriceFlag)
