package app.booking.confirm

import app.mapper4.ServiceLocator
import io.galvito.usecases.booking.book.exceptions.BookingError
import kotlin.jvm.internal.Ref

class BookingErrorReducer(
    private val stateRef: Ref.ObjectRef<ConfirmBookingViewState>,
    private val viewModel: ConfirmBookingViewModel
) {

    /**
     * Known BookingError types become a successful bookView holding a typed BookingError2, so the
     * screen can show the server's title, message and code. Anything else ends up as a failure
     * with a generic message.
     */
    suspend operator fun invoke(intent: BookingState.BookingConfirmationState): ConfirmBookingViewState {
        val state = stateRef.element
        return when (intent) {
            is BookingState.BookingConfirmationState.BookingConfirmationIdle -> state.copy(bookView = state.bookView.withLoading())
            is BookingState.BookingConfirmationState.BookingConfirmationSuccess -> {
                // A confirmation success can still carry a failure payload; the branch on payload
                // type decides whether the booking actually went through.
                when (val payload = intent.payload) {
                    is BookingState.BookingConfirmationState.BookingConfirmationPayload.BookingConfirmationFailure -> {
                        // Order matters only if these exception classes share subclasses. The
                        // first matching is-check wins, and GenericBookingException is checked
                        // last among the typed cases.
                        when (val error = payload.error) {
                            is BookingError.InvalidStationException -> {
                                // Each typed error copies title, message and bookingErrorCode
                                // unchanged. A new BookingError subtype with no branch here falls
                                // through to else and loses its title and code.
                                state.copy(
                                    bookView = state.bookView.withSuccess(
                                        BookingResult.BookingError2.InvalidStationError(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.InvalidPaymentMethodException -> {
                                state.copy(
                                    bookView = state.bookView.withSuccess(
                                        BookingResult.BookingError2.InvalidPaymentMethodError(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.UnavailableRideException -> {
                                state.copy(
                                    bookView = state.bookView.withSuccess(
                                        BookingResult.BookingError2.UnavailableTripError(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.InvalidPromoCodeException -> {
                                state.copy(
                                    bookView = state.bookView.withSuccess(
                                        BookingResult.BookingError2.InvalidPromoCodeError(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.PromoCodeMaxLimitReachedException -> {
                                state.copy(
                                    bookView = state.bookView.withSuccess(
                                        BookingResult.BookingError2.PromoCodeMaxLimitError2(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.PaymentException -> {
                                state.copy(
                                    bookView = state.bookView.withSuccess(
                                        BookingResult.BookingError2.PaymentError(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.ExpiredCreditException -> {
                                state.copy(
                                    bookView = state.bookView.withSuccess(
                                        BookingResult.BookingError2.ExpiredCreditError(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            is BookingError.GenericBookingException -> {
                                state.copy(
                                    bookView = state.bookView.withSuccess(
                                        BookingResult.BookingError2.GenericError(
                                            error.title,
                                            error.message,
                                            error.bookingErrorCode
                                        )
                                    )
                                )
                            }

                            else -> {
                                // Unmapped errors use the view model's message lookup and set
                                // bookView to failure, not to a typed success.
                                state.copy(
                                    bookView = state.bookView.withFailure(
                                        viewModel.getErrorMessage(
                                            error
                                        )
                                    )
                                )
                            }
                        }
                    }
                    is BookingState.BookingConfirmationState.BookingConfirmationPayload.BookingConfirmationDetails -> {
                        // price and pickUpTime stay null when the payload lacks them; the mappers
                        // run only on non-null values. bookingId and paymentUrl pass through
                        // untouched.
                        state.copy(
                            bookView = state.bookView.withSuccess(
                                BookingResult.Success(
                                    BookingSuccessPayload(
                                        payload.isFirstBooking,
                                        payload.bookingId,
                                        payload.price?.let { ServiceLocator.ApiMapper.priceMapper().map(it) },
                                        payload.pickUpTime?.let {
                                            // The mappers are fetched from ServiceLocator on each
                                            // confirmation, not injected, so they must be
                                            // registered before a booking completes.
                                            ServiceLocator.ApiMapper.dateTimeMapper().map(it)
                                        },
                                        payload.paymentUrl
                                    )
                                )
                            )
                        )
                    }
                }
            }
            is BookingState.BookingConfirmationState.BookingConfirmationError -> {
                // A transport-level error, as opposed to a failure payload, always takes the
                // generic failure path.
                state.copy(
                    bookView = state.bookView.withFailure(
                        viewModel.getErrorMessage(
                            intent.throwable
                        )
                    )
                )
            }
        }
    }
}
