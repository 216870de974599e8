/*
 * Turns each booking-confirmation state into the next confirmation view state by rewriting only
 * its book field. An idle state puts book into loading. A success carrying a booking payload
 * becomes a typed success result, with price and pick-up time converted through the service
 * locator's API mappers. A success carrying a failure is matched by error type. An error state,
 * like any unmatched failure, becomes a book failure whose text comes from the view model's
 * getErrorMessage. The current state is read from the shared reference and returned as a copy, so
 * the holder keeps its old state until the returned value is stored.
 */
package app.booking.confirm

import app.mapper4.ServiceLocator
import io.galvito.usecases.booking.book.exceptions.BookingError
import kotlin.jvm.internal.Ref

/**
 * Holds the shared state reference for reading, and the view model only for its error-message
 * lookup.
 */
class BookingErrorReducer(
    private val stateRef: Ref.ObjectRef<ConfirmBookingViewState>,
    private val viewModel: ConfirmBookingViewModel
) {

    /**
     * Known BookingError types become a successful book holding a typed BookingError2, so the
     * screen can show the server's title, message and code. Anything else ends up as a failure
     * with a generic message.
     */
    suspend operator fun invoke(intent: BookingState.BookingConfirmationState): ConfirmBookingViewState {
        // Every branch below copies this snapshot, so only book changes and all other view-state
        // fields carry over as they were.
        val state = stateRef.element
        // The when is used as an expression, so its branches must cover every confirmation state;
        // a new state type needs a branch here before this compiles.
        return when (intent) {
            is BookingState.BookingConfirmationState.BookingConfirmationIdle -> state.copy(book = state.book.withLoading())
            is BookingState.BookingConfirmationState.Success -> {
                // A Success state can still carry a Failure payload, handled below as a rejected
                // booking, or a Success payload with the booked trip's data.
                when (val payload = intent.payload) {
                    is BookingState.BookingConfirmationState.BookingConfirmationPayload.Failure -> {
                        // Branches are tried top to bottom and the first matching type wins, so a
                        // subtype must stay above any of these types it extends. Each mapped
                        // branch passes title, message and bookingErrorCode by position, so their
                        // order must match the BookingResult constructors.
                        when (val error = payload.error) {
                            is BookingError.InvalidStationException -> {
                                // InvalidStationException maps to InvalidStation.
                                state.copy(
                                    book = state.book.withSuccess(
                                        BookingResult.BookingError.InvalidStation(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.InvalidPaymentMethodException -> {
                                // InvalidPaymentMethodException maps to InvalidPaymentMethod; like
                                // every typed error here it is stored through withSuccess, so the
                                // screen reads it as a result rather than as a load failure.
                                state.copy(
                                    book = state.book.withSuccess(
                                        BookingResult.BookingError.InvalidPaymentMethod(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.UnavailableRideException -> {
                                // UnavailableRideException maps to the UnavailableTrip variant,
                                // whose name differs from the exception's.
                                state.copy(
                                    book = state.book.withSuccess(
                                        BookingResult.BookingError.UnavailableTrip(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.InvalidPromoCodeException -> {
                                // InvalidPromoCodeException maps to InvalidPromoCode.
                                state.copy(
                                    book = state.book.withSuccess(
                                        BookingResult.BookingError.InvalidPromoCode(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.PromoCodeMaxLimitReachedException -> {
                                // PromoCodeMaxLimitReachedException maps to
                                // PromoCodeMaxLimitReached.
                                state.copy(
                                    book = state.book.withSuccess(
                                        BookingResult.BookingError.PromoCodeMaxLimitReached(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.PaymentException -> {
                                // PaymentException maps to PaymentError.
                                state.copy(
                                    book = state.book.withSuccess(
                                        BookingResult.BookingError.PaymentError(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.ExpiredCreditException -> {
                                // ExpiredCreditException maps to ExpiredCredit.
                                state.copy(
                                    book = state.book.withSuccess(
                                        BookingResult.BookingError.ExpiredCredit(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.GenericBookingException -> {
                                // GenericBookingException maps to GenericError, which keeps the
                                // error's own title, message and code, unlike the else branch
                                // below.
                                state.copy(
                                    book = state.book.withSuccess(
                                        BookingResult.BookingError.GenericError(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            else -> {
                                // Unmapped errors use the view model's message lookup and set
                                // book to failure, not to a typed success.
                                state.copy(
                                    book = state.book.withFailure(
                                        viewModel.getErrorMessage(
                                            error
                                        )
                                    )
                                )
                            }
                        }
                    }
                    is BookingState.BookingConfirmationState.BookingConfirmationPayload.Success -> {
                        // A completed booking keeps isFirstBooking, bookingId and paymentUrl as
                        // they are. Price and pickUpTime are converted only when present, so a
                        // null in the payload stays null in the result and never reaches a mapper.
                        state.copy(
                            book = state.book.withSuccess(
                                BookingResult.Success(
                                    BookingResult.BookingSuccessPayload(
                                        payload.isFirstBooking,
                                        payload.bookingId,
                                        payload.price?.let { ServiceLocator.ApiMapper.priceMapper().toModel(it) },
                                        payload.pickUpTime?.let {
                                            // pickUpTime goes through the date-time mapper and
                                            // price through the price mapper; both mappers are
                                            // fetched from ServiceLocator at the point of use.
                                            ServiceLocator.ApiMapper.dateTimeMapper().toModel(it)
                                        },
                                        payload.paymentUrl
                                    )
                                )
                            )
                        )
                    }
                }
            }
            is BookingState.BookingConfirmationState.Error -> {
                // A thrown error ends as a book failure through the same getErrorMessage lookup
                // used for unmapped booking errors, so both paths get their text from one
                // function.
                state.copy(
                    book = state.book.withFailure(
                        viewModel.getErrorMessage(
                            intent.throwable
                        )
                    )
                )
            }
        }
    }
}
