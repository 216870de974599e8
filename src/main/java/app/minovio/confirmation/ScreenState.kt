/*
 * Defines the outcomes the confirmation screen reports, as a sealed hierarchy implementing
 * Outcome. Each nested family covers one request (trip summary, business trip summary, payment,
 * configuration, route and business route configuration). Each has the same three cases: a Loading
 * singleton, a Success holding the result and an Error holding the failure. Because the classes
 * are sealed, a when over one family can cover every case without an else branch.
 */
package app.minovio.confirmation

import app.model2.BusinessMinoVioSummaryItem
import app.model2.MinoVioSummaryItem
import app.state.Outcome
import app.trip.ui.NormeTraUiModel
import app.ui.model.BusinessMinoVioConfigurationUiModel
import app.ui.model.MinoVioConfiguration
import app.ui.model.TripUiModel

sealed class ScreenState: Outcome {
    sealed class TripSummaryState : ScreenState() {
        object Loading : TripSummaryState()
        data class Success(val tripSummary: MinoVioSummaryItem) :
            TripSummaryState()

        data class Error(val throwable: Throwable) : TripSummaryState()
    }

    sealed class BusTripSummaryState : ScreenState() {
        object Loading : BusTripSummaryState()
        data class Success(val tripSummary: BusinessMinoVioSummaryItem) :
            BusTripSummaryState()

        data class Error(val throwable: Throwable) : BusTripSummaryState()
    }

    sealed class PaymentState : ScreenState(){
        object Loading: PaymentState()
        /**
         * The payment URL may be null even on success.
         */
        data class Success(val paymentUrl:String?): PaymentState()
        data class Error(val throwable: Throwable) : PaymentState()
    }

    sealed class ConfigurationState: ScreenState(){
        object Loading: ConfigurationState()
        /**
         * Way points are optional, while the configuration is required.
         */
        data class Success(val configurations: MinoVioConfiguration,val wayPoints:TripUiModel?): ConfigurationState()
        data class Error(val throwable: Throwable) : ConfigurationState()
    }
    sealed class RouteState: ScreenState(){
        object Loading: RouteState()
        data class Success(val routeUiModel: NormeTraUiModel): RouteState()
        /**
         * Unlike the other families, this error holds an Exception, so a Throwable that is not an
         * Exception cannot be wrapped here.
         */
        data class Error(val ex: Exception) : RouteState()
    }
    sealed class RouteConfigState: ScreenState(){
        object Loading: RouteConfigState()
        /**
         * Same shape as ConfigurationState.Success but carries the business configuration model.
         */
        data class Success(val configurations: BusinessMinoVioConfigurationUiModel,val wayPoints:TripUiModel?): RouteConfigState()
        data class Error(val throwable: Throwable) : RouteConfigState()
    }

}
