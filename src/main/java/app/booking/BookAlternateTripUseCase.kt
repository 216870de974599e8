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
        cardId: String,
        intent: String,
        tripId: String,
        tripScheduleId: String,
        bookingAction: BookingAction,
    ) = try {
        tripRepo.addPaymentMethod(
            cardId = cardId,
            intent = intent,
            tripId = tripId,
            tripScheduleId = tripScheduleId,
            bookingAction = bookingAction,
        )
        RequestResult.Success(Unit)
    } catch (exception: ResponseError.ApiErrorException) {
        // Only this one error code maps to CaptainLeftException; every other code, including a
        // null one, becomes the generic error.
        val error = if (exception.errorCode == "USER_RESCHEDULE_CAPTAIN_LEFT") {
            BookAlternateTripError.CaptainLeftException(
                exception.title!!,
                exception.message!!,
                exception.errorCode!!,
            )
        } else {
            BookAlternateTripError.GenericBookAlternateTripException(
                exception.title!!,
                exception.message!!,
                exception.errorCode!!,
            )
        }
        RequestResult.Error(error)
    }

    companion object
}
