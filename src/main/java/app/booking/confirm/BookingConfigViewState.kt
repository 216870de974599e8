/*
 * Holds the state of the booking configuration load. It is a status, an optional payload and an
 * optional error message, all passed up to ViewState. The payload is either the loaded data or a
 * failure marker.
 */
package app.booking.confirm

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState.ViewStatus.IDLE
import app.ui.form.PassengerDetailsUiSchemaItem
import app.ui.model.CancellationPolicyUiModel
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.FareBreakDownUiModel
import app.ui.model.TripInfoUiModel
import app.ui.model.UserDebtUiModel

data class BookingConfigViewState(
    override val status: ViewStatus = IDLE,
    override val payload: BookingConfigPayload? = null,
    override val errorMessage: String? = null
): ViewState<BookingConfigViewState.BookingConfigPayload>(status, payload, errorMessage) {
    /**
     * A failed load can be carried as a Failure payload alongside the status.
     */
    sealed class BookingConfigPayload {
        data class Success(
            val userDebt: UserDebtUiModel,
            val tripInfo: TripInfoUiModel,
            val paymentOptions: List<*>,
            val commuterPackageConfig: CommuterPackageConfigUiModel?,
            val promotions: List<*>?,
            val fareBreakdown: FareBreakDownUiModel?,
            val cancellationPolicy: CancellationPolicyUiModel?,
            val isPackageCrossSellFlagEnabled: Boolean,
            val autoApplyPromoCodeFirstRide: String?,
            val bookingSchema: PassengerDetailsUiSchemaItem?,
        ): BookingConfigPayload()

        /**
         * Only flags whether the failure was a network error; it carries no message.
         */
        data class Failure(
            val isNetworkError: Boolean
        ): BookingConfigPayload()
    }
}
