package postbooking.usecase

import app.model2.PriceItem
import app.remote2.RemoteApi
import app.trip.ticket.TalreTraReducer
import io.galvito.usecases.post.booking.NoBookingIdException

class PostBookingFlowUseCase(
    private val aggregatorPostBookingRepo: TalreTraReducer,
    private val userRepo: RemoteApi,
) {
    /**
     * Cancels the current booking, then refreshes home data; the refund is returned only if both
     * calls succeed.
     */
    suspend operator fun invoke(): PriceItem {
        // A missing booking id aborts before any remote call is made.
        val bookingId = aggregatorPostBookingRepo.bookingId ?: throw NoBookingIdException
        val product = aggregatorPostBookingRepo.cancelBooking(bookingId)
        userRepo.fetchHome()
        return product
    }
}
