/*
 * Booking error event that wraps a list of external error codes, which are read back only as a
 * single string.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusBookRideErrorEvent(
    val serializableErrorCodes: SerializableErrorCodes,
) : NamedItem("status_book_ride_error") {

    class SerializableErrorCodes(
        private val externalErrorCodes: List<String>
    ) {
        /**
         * Recomputed from the list's toString on every read, so codes a and b give "[a, b]".
         */
        val describe: String
            get() = externalErrorCodes.toString()
    }
}
