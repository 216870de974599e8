package app.booking.alternatetrips

import io.galvito.usecases.booking.book.exceptions.BookAlternateTripError

/**
 * Sealed class representing the outcome of booking an alternate trip.
 */
sealed class BookAlternateTripsOutcome {
    /**
     * Represents a successful outcome of booking an alternate trip
     *
     * @property localTripReminderConfigs The configurations containing the needed variables
     * for setting the local trip reminder.
     */
    data class AlternateTripsSuccess(val localTripReminderConfigs: LocalTripReminderConfigs) :
        BookAlternateTripsOutcome()

    /**
     * Failure outcomes that expose only title and message to callers. The error code is passed up
     * to the base class but kept private, so it can't be read through this type.
     */
    sealed class AlternateTripError(val title: String, val message: String, private val errorCode: String?) :
        BookAlternateTripsOutcome() {
        /**
         * Copies title, message and error code from the wrapped BookAlternateTripError. It differs
         * from CaptainLeft only by type, so callers choose the handling by subclass.
         */
        data class GenericTripError(val bookAlternateTripError: BookAlternateTripError) :
            AlternateTripError(
                bookAlternateTripError.title, bookAlternateTripError.message,
                bookAlternateTripError.errorCode
            )

        /**
         * Built from the same fields as GenericError. Having a separate type lets a "when" branch
         * handle this case apart from other failures.
         */
        data class CaptainLeftTripError(val bookAlternateTripError: BookAlternateTripError) :
            AlternateTripError(
                bookAlternateTripError.title, bookAlternateTripError.message,
                bookAlternateTripError.errorCode
            )
    }
}
