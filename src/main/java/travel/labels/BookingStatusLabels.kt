/*
 * Turns a booking status into a localized label by looking up a string resource through the held
 * Context.
 */
package travel.labels

import android.content.Context
import app.resources.Strings
import io.galvito.remote.api.models.BookingStatus

/**
 * Map bookingStatus: BookingStatus -> statusLabel: kotlin.String
 */
class BookingStatusLabels(private val context: Context) {
    fun statusLabel(model: BookingStatus): String {
        // Any status other than the five listed goes to the else branch and yields an empty
        // string, so callers get blank text instead of an error.
        return when (model) {
            BookingStatus.COMPLETED -> context.getString(Strings.global_completed)
            BookingStatus.MISSED -> context.getString(Strings.global_missed)
            BookingStatus.CANCELLED -> context.getString(Strings.global_cancelled)
            BookingStatus.BOOKED -> context.getString(Strings.global_booked)
            BookingStatus.CHECKED_IN -> context.getString(Strings.checked_in)
            else -> ""
        }
    }
}
