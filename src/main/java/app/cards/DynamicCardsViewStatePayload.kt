/*
 * Gathers card-related inputs into one immutable value where nearly every field is nullable and
 * defaults to null, so callers set only what they have.
 */
package app.cards

import app.model2.ReservationsDay
import app.model2.ConfigItem
import app.remoteconfig.usecase.TripCardStatus
import app.ui.model.BookingInfoUiModel
import app.ui.model.BookingUiModel
import app.ui.model.BoundsUiModel

/**
 * Only isTravelAggregatorRidesEnabled is non-null, defaulting to false; currentBookingCardStatus
 * has this class's own type, so one payload can nest another.
 */
internal data class DynamicCardsViewStatePayload(
    val config: ConfigItem? = null,
    val showBusinessService: Boolean? = null,
    val showCharterService: Boolean? = null,
    val userCityName: String? = null,
    val isCorporateRegistrationCompleted: Boolean? = null,
    val isReservationFlowEnable: Boolean? = null,
    val cityBounds: BoundsUiModel? = null,
    val isTravelAggregatorRidesEnabled: Boolean = false,
    val currentBookingInfoUiModel: BookingInfoUiModel? = null,
    val currentBookingCardStatus: DynamicCardsViewStatePayload? = null,
    val tripCardStatus: TripCardStatus? = null,
    val totalRemainingMinutes: Int? = null,
    val reservations: List<ReservationsDay>? = null,
    val upcomingBookings: BookingUiModel? = null,
)
