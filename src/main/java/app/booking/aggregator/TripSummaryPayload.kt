/*
 * Summary section data with prices already formatted. formattedPromoCode is null when there is no
 * promotion discount.
 */
package app.booking.aggregator

import app.travel.model.TripSummaryUiModel
import app.ui.model.PriceUiModel
import app.ui.model.UiModel

internal data class TripSummaryPayload(
    private val tripSummary: TripSummaryUiModel,
    val formattedTotalFare: PriceUiModel,
    val formattedSeatsCount: String,
    val formattedBaseFare: PriceUiModel,
    val formattedPromoCode: PriceUiModel?,
) : UiModel
