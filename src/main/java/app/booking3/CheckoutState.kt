/*
 * Models checkout outcomes as three sealed families for payment, trip loading and route loading,
 * each an Outcome that callers can match exhaustively. The payment and route families each have an
 * idle object, a Success that carries UI models and an Error that wraps the Throwable. Trip
 * loading has only a loading marker.
 */
package app.booking3

import app.state.Outcome
import app.ui.model.CancellationPolicyUiModel
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.FareBreakDownUiModel
import app.ui.model.PaymentOptionUiModel
import app.ui.model.PromoCodeUiModel
import app.ui.model.TripInfoUiModel
import app.ui.model.TripUiModel
import app.ui.model.UserDebtUiModel

sealed class CheckoutState : Outcome {
    sealed class PaymentState : CheckoutState() {
        object PaymentIdle : PaymentState()
        /**
         * Repeats the BookingConfigPayload fields one for one and adds the optional cancellation
         * policy.
         */
        data class Success(
            val userDebt: UserDebtUiModel,
            val tripInfo: TripInfoUiModel,
            val paymentOptions: List<PaymentOptionUiModel>,
            val commuterPackageConfig: CommuterPackageConfigUiModel?,
            val promotions: List<PromoCodeUiModel>?,
            val fareBreakdown: FareBreakDownUiModel?,
            val cancellationPolicy: CancellationPolicyUiModel?,
        ): PaymentState()
        data class Error(val throwable: Throwable) : PaymentState()
    }

    sealed class TripLoadState : CheckoutState() {
        object TripLoading : TripLoadState()
    }

    sealed class RouteState : CheckoutState() {
        object RouteIdle : RouteState()
        /**
         * Carries the single trip model that describes the route.
         */
        data class Success(val routeUiModel: TripUiModel) : RouteState()
        data class Error(val throwable: Throwable) : RouteState()
    }
}
