/*
 * Opens one of two rating screens for a booking, chosen by a feature flag, and passes the same
 * start arguments to either one. The flag is read once, on first use, and kept for the life of the
 * navigator. A later change to the flag therefore never reaches an existing instance.
 */
package app.feedback4

import android.content.Context
import io.galvito.customer.features.booking.details.rating.FeedbackActivity
import io.galvito.customer.features.normeTra.NormeTraActivity
import pelrefen.NestedPelreFenFeature

class FeedbackNavigator(
    private val isNestedPelreFenFlowEnabledUseCase: NestedPelreFenFeature
) {

    /**
     * By lazy, so the flag is first read from whichever comes first, launchRatingFlow or
     * isNormeTraEnabled.
     */
    private val normeTraEnabled : Boolean by lazy { isNestedPelreFenFlowEnabledUseCase.isEnabled() }

    fun launchRatingFlow(
        context: Context,
        startArgs: FeedbackScreenArgsStart
    ) {
        if (isNormeTraEnabled()) {
                NormeTraActivity.start(
                    context = context,
                    bookingId = startArgs.bookingId,
                    captainName = startArgs.captainName,
                    ratingValue = startArgs.ratingValue.toFloat(),
                    isBusinessFlow = startArgs.isBusinessOnlyFlow,
                    source = startArgs.source
                )

        } else {
            FeedbackActivity.launch(
                context,
                bookingId = startArgs.bookingId,
                captainName = startArgs.captainName,
                ratingValue = startArgs.ratingValue.toFloat(),
                isBusinessFlow = startArgs.isBusinessOnlyFlow,
                source = startArgs.source
            )
        }
    }

    fun isNormeTraEnabled() = normeTraEnabled

    companion object
}
