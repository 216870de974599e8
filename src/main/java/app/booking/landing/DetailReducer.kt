/*
 * Turns each nearby-stations result into a new BookingLandingViewState, changing only the
 * nearbyStations field of the state held in ref. StationsIdle marks the field as loading. Success
 * maps the raw stations and the center location through ServiceLocator.ApiMapper before storing
 * them. Error stores the message the view model builds from the throwable.
 */
package app.booking.landing

import app.mapper4.ServiceLocator
import kotlin.jvm.internal.Ref

class DetailReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>,
    private val viewModel: BookingLandingViewModel
) {

    /**
     * Reads ref.element but never assigns it, so the returned copy takes effect only once the
     * caller stores it.
     */
    suspend operator fun invoke(intent: ViewState.StationsState): BookingLandingViewState {
        return when (intent) {
            ViewState.StationsState.StationsIdle -> ref.element.nearbyStations
                .startLoading()
                .let { result ->
                    ref.element.copy(
                        nearbyStations = result,
                    )
                }

            is ViewState.StationsState.Success -> {

                // Both mapped values go into one payload, so the stations and their center
                // location are stored together in a single succeed call.
                val payload = ServiceLocator.ApiMapper
                    .let { mapper ->
                        BookingLandingViewState.GetNearbyStationsPayload(
                            nearbyStations = mapper
                                .pairListMapper
                                .toModel(intent.nearbyStations),

                            centerLocation = mapper
                                .locationMapper()
                                .toModel(intent.centerLocation)
                        )
                    }

                ref.element.nearbyStations.succeed(payload)
                    .let { result ->
                        ref.element.copy(
                            nearbyStations = result,
                        )
                    }
            }

            is ViewState.StationsState.Error ->
                ref.element.nearbyStations
                    .fail(viewModel.getErrorMessage(intent.throwable))
                    .let { result ->
                        ref.element.copy(
                            nearbyStations = result,
                        )
                    }
        }
    }


}
