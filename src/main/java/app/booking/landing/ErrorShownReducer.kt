/*
 * Copies the five feature flags from a FeatureFlagsResult into a FeatureFlagsPayload and stores it
 * as a success in featureFlagsViewState, leaving every other field of the state in ref unchanged.
 */
package app.booking.landing

import kotlin.jvm.internal.Ref

class ErrorShownReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>
) {

    suspend operator fun invoke(intent: ViewState.FeatureFlagsResult): BookingLandingViewState {

        // Each flag is passed through as is; isHSSEnabledAtLocationDisabled takes its value from
        // isHSSAtLocationDisabledFlag.
        return BookingLandingViewState.FeatureFlagsViewState.FeatureFlagsPayload(
            isHSSEnabledAtLocationDisabled = intent.isHSSAtLocationDisabledFlag,
            isTimeIntentEnabled = intent.isTimeIntentEnabled,
            isTravelAggregatorRidesPaymentEnabled = intent.isTravelAggregatorRidesPaymentEnabled,
            isFreeRidesMenuItemEnabled = intent.isFreeRidesMenuItemEnabled,
            isNewHomeScreenExperimentEnabled = intent.isNewHomeScreenExperimentEnabled,

            )
            .let { payload -> ref.element.featureFlagsViewState.succeed(payload) }
            .let { result ->
                ref.element.copy(
                    featureFlagsViewState = result
                )
            }

    }

}
