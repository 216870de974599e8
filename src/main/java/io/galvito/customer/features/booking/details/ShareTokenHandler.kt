/*
 * Passes a share-trip token to the activity only while isAtLeastStarted() holds on that activity.
 */
package io.galvito.customer.features.booking.details

import app.ext.isAtLeastStarted
import io.galvito.remote.api.models.responses.ShareTripTokenRemote

/**
 * Handles share trip token result.
 */
internal class ShareTokenHandler(
    private val activity: BookingDetailsActivity
) : (ShareTripTokenRemote) -> Unit {
    override fun invoke(token: ShareTripTokenRemote) {
        // Otherwise the token is dropped and the rating-submitting flag keeps its value.
        if (activity.isAtLeastStarted()) {
            activity.setRatingSubmitting(false)
            BookingDetailsActivity.onShareTripToken(activity, token)
        }
    }
}
