/*
 * Represents the outcome of a booking attempt as a closed set of UI states: a confirmed trip, or a
 * failure split into payment and general kinds. Each failure kind carries a title, a message and a
 * list of external error codes. Each case defines value equality by hand, so two results built
 * from equal fields compare equal and hash alike, which lets observers notice a repeated state.
 * Because the hierarchy is sealed, a `when` over BookingResult can be exhaustive without an else
 * branch.
 */
package app.travel.model

import app.ui.model.UiModel

sealed class BookingResult : UiModel {
    class SuccessfulBookingConfirm(val travelTrip: BookingTravelTripUiModel) : BookingResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessfulBookingConfirm) return false

            if (travelTrip != other.travelTrip) return false

            return true
        }

        override fun hashCode(): Int {
            return travelTrip.hashCode()
        }

        override fun toString(): String {
            return "SuccessfulBookingConfirm(travelTrip=$travelTrip)"
        }
    }

    class BookingWithPaymentFailure(
        val title: String,
        val message: String,
        val externalErrorCodes: List<*>
    ) : BookingResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookingWithPaymentFailure) return false

            if (title != other.title) return false
            if (message != other.message) return false
            // List equality is element-wise and ordered, so the same codes in a different order
            // make two failures unequal.
            if (externalErrorCodes != other.externalErrorCodes) return false

            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier hash over the same three fields that equals compares, so
            // equal objects always hash alike.
            var result = title.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + externalErrorCodes.hashCode()
            return result
        }

        override fun toString(): String {
            return "BookingWithPaymentFailure(title=$title, message=$message, externalErrorCodes=$externalErrorCodes)"
        }
    }

    class BookingWithGeneralFailure(
        val title: String,
        val message: String,
        val externalErrorCodes: List<*>
    ) : BookingResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookingWithGeneralFailure) return false

            if (title != other.title) return false
            if (message != other.message) return false
            if (externalErrorCodes != other.externalErrorCodes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + externalErrorCodes.hashCode()
            return result
        }

        override fun toString(): String {
            return "BookingWithGeneralFailure(title=$title, message=$message, externalErrorCodes=$externalErrorCodes)"
        }
    }
}
