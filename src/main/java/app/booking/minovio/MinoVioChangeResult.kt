/*
 * Models each result the choose-details flow can emit: a built summary request, load progress for
 * standard and business configurations with optional trip waypoints, toggled actions, and picked
 * departure or return dates.
 */
package app.booking.minovio

import app.state.Outcome
import app.ui.model.BusinessMinoVioConfigurationUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.MinoVioConfiguration
import app.ui.model.MinoVioSummaryRequestUiModel
import app.ui.model.TripUiModel

/**
 * Every result reaching the state layer is an Outcome, so each subtype below can be reduced into
 * MinoVioChooseDetailsViewState.
 */
sealed class MinoVioChangeResult : Outcome {

    /**
     * Has only a Success case, so neither loading nor failure of the request is represented here.
     */
    sealed class RequestResult2 : MinoVioChangeResult() {
        data class Success(val request: MinoVioSummaryRequestUiModel) : RequestResult2()
    }

    sealed class ConfigurationsResult : MinoVioChangeResult() {
        object Loading : ConfigurationsResult()
        /**
         * wayPoints is nullable, so a configuration load can succeed without any trip attached.
         */
        data class Success(val configurations: MinoVioConfiguration, val wayPoints: TripUiModel?) :
            ConfigurationsResult()

        data class Error(val throwable: Throwable) : ConfigurationsResult()
    }

    sealed class BusinessConfigurationsResult : MinoVioChangeResult() {
        object Loading : BusinessConfigurationsResult()
        data class Success(
            val configurations: BusinessMinoVioConfigurationUiModel,
            val wayPoints: TripUiModel?,
        ) : BusinessConfigurationsResult()

        data class Error(val throwable: Throwable) : BusinessConfigurationsResult()
    }

    /**
     * Being abstract rather than sealed, it can be subclassed outside this file, and each subclass
     * supplies its own isEnabled.
     */
    abstract class ConditionalAction : MinoVioChangeResult() {
        abstract val isEnabled: Boolean
    }

    data class SetDepartureDateResult(val departureDate: DateTimeUiModel) : MinoVioChangeResult()

    data class SetReturnDateResult(val returnDate: DateTimeUiModel) : MinoVioChangeResult()

}
