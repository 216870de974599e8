/*
 * Books an alternate trip by passing the booking, trip, station ids and flow to the remote API. It
 * returns a RequestResult: Success(Unit) when the call completes, or Error wrapping a booking
 * error.
 */
package app.booking

import app.model2.BookingAction
import app.remote.RemoteApi

import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.booking.book.exceptions.BookAlternateTripError

class BookAlternateTripUseCase(
    private val tripRepo: RemoteApi,
) {
    suspend fun bookAlternateTrip(
        requestBookingId: String,
        requestTripId: String,
        pickUpStationId: String,
        dropOffStationId: String,
        flow: BookingAction,
    ) = try {
        tripRepo.addPaymentMethod(
            requestBookingId,
            requestTripId,
            pickUpStationId,
            dropOffStationId,
            flow,
        )
        RequestResult.Success(Unit)
    } catch (exception: ResponseError.ApiErrorException) {
        val error = if (exception.errorCode == "USER_RESCHEDULE_CAPTAIN_LEFT") {
            // errorCode cannot be null here, since it just equalled the literal. Any other code,
            // including null, becomes the generic error, with null turned into an empty code.
            BookAlternateTripError.CaptainLeftException(
                exception.title.orEmpty(),
                exception.message.orEmpty(),
                exception.errorCode!!,
            )
        } else {
            BookAlternateTripError.GenericBookAlternateTripException(
                exception.title.orEmpty(),
                exception.message.orEmpty(),
                exception.errorCode.orEmpty(),
            )
        }
        RequestResult.Error(error)
    }

    companion object
}
