/*
 * Holds the state of the booking configuration screen as a ViewState: a status, an optional error
 * message and, once loaded, one payload that bundles the debt, trip, payment and optional offer
 * data.
 */
package app.booking3

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.FareBreakDownUiModel
import app.ui.model.PaymentOptionUiModel
import app.ui.model.PromoCodeUiModel
import app.ui.model.TripInfoUiModel
import app.ui.model.UserDebtUiModel

/**
 * Defaults to IDLE with no payload and no error, and passes the same three values on to the
 * ViewState constructor.
 */
data class BookingConfig(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: BookingConfigPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<BookingConfig.BookingConfigPayload>(status, payload, errorMessage) {
    /**
     * userDebt, tripInfo and paymentOptions are always required, while the package config,
     * promotions and fare breakdown may be null.
     */
    data class BookingConfigPayload(
        val userDebt: UserDebtUiModel,
        val tripInfo: TripInfoUiModel,
        val paymentOptions: List<PaymentOptionUiModel>,
        val commuterPackageConfig: CommuterPackageConfigUiModel?,
        val promotions: List<PromoCodeUiModel>?,
        val fareBreakdown: FareBreakDownUiModel?
    )

}
