package app.booking.confirm

import app.payment2.setFailure
import app.payment2.setLoading
import app.payment2.setSuccess
import io.galvito.remote.api.errors.ResponseError
import kotlin.jvm.internal.Ref

internal class ConfirmBookingViewModel {

    private suspend fun collectSwitch(
        switchState: BookingState.ResetState.ResetIdle,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // Throws if the toggle state has no data yet; this reducer assumes the toggle has already
        // been seeded with a value before any reset arrives.
        val currentToggleState = viewState.element.launchMpesaViewState.data!!
        viewState.element =
            viewState.apply {
                // The outer assignment rewrites the same value set inside apply, so the copy is
                // written once; flipping the stored flag is the whole effect.
                viewState.element =
                    element.copy(
                        launchMpesaViewState =
                            element.launchMpesaViewState.toSuccess(
                                launchMpesa = !currentToggleState,
                            ),
                    )
            }.element
    }

    private suspend fun collectQuantity(
        quantityState: BookingState.RouteState,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // The waypoints state is read before the branch so each outcome derives from the current
        // value rather than a fresh one.
        val wayPointsState = viewState.element.wayPoints

        val newWayPointsState =
            when (quantityState) {
                is BookingState.RouteState.RouteSuccess -> wayPointsState.toSuccess(quantityState.routeUiModel)
                is BookingState.RouteState.RouteIdle -> wayPointsState.toLoading()
                is BookingState.RouteState.RouteError -> wayPointsState.toFailure(getErrorMessage(quantityState.throwable))
            }

        viewState.element =
            viewState.apply {
                viewState.element =
                    element.copy(
                        wayPoints = newWayPointsState,
                    )
            }.element
    }

    private suspend fun collectPayment(
        reminderState: BookingState.BookingRequestState,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // Each branch reads the latest view state itself because earlier reducers may have
        // replaced it since this call began.
        when (reminderState) {
            is BookingState.BookingRequestState.BookingRequestSuccess -> {
                val promoCodeDetailsData = viewState.element.bookingDetails.data

                // Without booking details there is no payload to carry the promo code, so only the
                // booking config snapshot is refreshed.
                when (promoCodeDetailsData) {
                    null -> {
                        viewState.element = viewState.element.copy(
                            bookingConfigViewState = buildTripSnapshotFor(
                                state = viewState.element,
                                requestState = reminderState
                            )
                        )
                    }

                    else -> {
                        // The package config is optional; a missing config or missing subscription
                        // data both fall through to applying the promo code.
                        val commuterPackageDetails = reminderState.commuterPackageConfig
                        val packageSubscriptionData = commuterPackageDetails?.packageSubscriptionData

                        val updatedPromoCode =
                            PromoCodePayload(
                                shouldApplyPromoCode = when {
                                    commuterPackageDetails != null && packageSubscriptionData != null -> {
                                        // A promo code is applied only when the subscription
                                        // reports no remaining bookings, so package rides that are
                                        // still covered skip the promo.
                                        !packageSubscriptionData.remainingBookings
                                    }
                                    else -> true
                                },
                                promoCode = reminderState.promoCode,
                            )

                        var latestStateViewState = viewState.element

                        // The snapshot is built from the state before this copy, so it never sees
                        // the promo code written in the same step.
                        latestStateViewState = latestStateViewState.copy(
                            bookingDetails = latestStateViewState.bookingDetails.toSuccess(
                                promoCodeDetailsData.copy(
                                    promoCodeDetails = updatedPromoCode,
                                ),
                            ),
                            bookingConfigViewState = buildTripSnapshotFor(
                                state = latestStateViewState,
                                requestState = reminderState
                            ),
                        )
                        viewState.element = latestStateViewState
                    }
                }
            }

            is BookingState.BookingRequestState.BookingRequestIdle -> {
                var latestStateViewState = viewState.element

                latestStateViewState =
                    latestStateViewState.copy(
                        bookingConfigViewState = latestStateViewState.bookingConfigViewState.toLoading(),
                    )

                viewState.element = latestStateViewState
            }

            is BookingState.BookingRequestState.BookingRequestError -> {
                var latestStateViewState = viewState.element

                // An error is stored as a success carrying a Failure payload, letting the screen
                // show a retry view; only a NoConnection error is flagged as a network error.
                latestStateViewState =
                    latestStateViewState.copy(
                        bookingConfigViewState =
                            latestStateViewState.bookingConfigViewState.toSuccess(
                                payload =
                                    Failure(
                                        isNetworkError = reminderState.throwable is ResponseError.NoConnection,
                                    ),
                            ),
                    )

                viewState.element = latestStateViewState
            }
        }
    }

    private suspend fun collectCoupon(
        outcome: BookingState.ReminderState,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // Every state other than success, including errors, puts the reminder view back into
        // loading.
        when (outcome) {
            is BookingState.ReminderState.ReminderSuccess -> {
                var latestStateViewState = viewState.element

                latestStateViewState =
                    latestStateViewState.copy(
                        setTimelyReminderViewState =
                            latestStateViewState.setTimelyReminderViewState.toSuccess(
                                updatedPayload =
                                    SetReminderPayload(
                                        setReminder = outcome.setReminder,
                                        bookingId = outcome.bookingId,
                                        pickupTime = outcome.pickUpTime,
                                        pickUpBuffer = outcome.pickUpBuffer,
                                        walkToStationFactor = outcome.walkToStationFactor,
                                    ),
                            ),
                    )
                viewState.element = latestStateViewState
            }

            else -> {
                var latestStateViewState = viewState.element

                latestStateViewState =
                    latestStateViewState.copy(
                        setTimelyReminderViewState =
                            latestStateViewState.setTimelyReminderViewState.toLoading(),
                    )
                viewState.element = latestStateViewState
            }
        }
    }

    private suspend fun collectMessage(
        action: BookingState.PaymentResult,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // An absent payment URL becomes an empty string, so a success state always holds a
        // non-null URL.
        val authorizeCardViewState = viewState.element.authorizeCardIntent

        val newAuthorizeCardState =
            when (action) {
                is BookingState.PaymentResult.PaymentResultIdle -> authorizeCardViewState.setLoading()
                is BookingState.PaymentResult.PaymentResultSuccess -> authorizeCardViewState.setSuccess(action.paymentUrl.orEmpty())
                is BookingState.PaymentResult.PaymentResultError ->
                    authorizeCardViewState.setFailure(
                        message = getErrorMessage(action.throwable),
                    )
            }

        viewState.element =
            viewState.apply {
                viewState.element =
                    element.copy(
                        authorizeCardIntent = newAuthorizeCardState,
                    )
            }.element
    }

    private suspend fun collectLoading(
        event: BookingState.CancelState.CancelIdle,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // A cancel-idle event marks the nudge as dismissed; nothing from the event itself is read.
        viewState.element =
            viewState.apply {
                viewState.element =
                    element.copy(
                        dismissMapToggleViewNudge = viewState.element.dismissMapToggleViewNudge.toSuccess(),
                    )
            }.element
    }

    private suspend fun collectAddress(
        event: BookingState.InitialResult,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // Seats start at 1 in both the trip and booking payloads so that later seat changes begin
        // from a single seat.
        var latestStateViewState = viewState.element

        viewState.element = latestStateViewState.copy(
            initTrip = latestStateViewState.initTrip.toSuccess(
                InitTripViewStatePayload(
                    seatsCount = 1,
                    tripPrice = event.ridePrice,
                    availableSeatsCount = event.availableSeatsCount,
                    commuterPackageApplied = event.commuterPackageApplied,
                    shouldShowChangePaymentBadge = event.shouldShowChangePaymentBadge,
                    userHasCard = event.userHasCard,
                    showMapToggleViewNudge = event.showToggleViewNudge,
                ),
            ),
            bookingDetails = latestStateViewState.bookingDetails.toSuccess(
                BookingDetailsPayload(
                    seatsCount = 1,
                    price = event.ridePrice,
                    promoCodeDetails = if (event.commuterPackageApplied) {
                        // With a commuter package applied the promo is cleared and disabled, since
                        // the package covers the ride.
                        PromoCodePayload(
                            promoCode = null,
                            shouldApplyPromoCode = false,
                        )
                    } else {
                        // Outside a package the promo also starts empty and off; it is filled in
                        // once a booking request succeeds.
                        latestStateViewState.getPromoViewState()
                    },
                    isCommuterPackageApplied = event.commuterPackageApplied,
                    isPackageCrossSellFlagEnabled = event.packageCrossSellFlagEnabled
                ),
            ),
        )
    }

    private suspend fun collectSlot(
        event: BookingState.SeatChangeResult,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        var latestStateViewState = viewState.element

        when (event) {
            is BookingState.SeatChangeResult.SeatChangeIdle -> {
                latestStateViewState =
                    latestStateViewState.copy(
                        bookingDetails =
                            latestStateViewState.bookingDetails.toLoading(),
                    )
            }

            is BookingState.SeatChangeResult.SeatChangeSuccess -> {
                // Throws if booking details have no data; a seat change is only expected after the
                // initial result has seeded them.
                latestStateViewState =
                    latestStateViewState.copy(
                        passengersDetailsStatus =
                            latestStateViewState.passengersDetailsStatus.withSuccess(
                                event.passengersDetailsStatus,
                            ),
                        bookingDetails =
                            latestStateViewState.bookingDetails.toSuccess(
                                updatedPayload =
                                    latestStateViewState.bookingDetails.data!!.copy(
                                        price = event.tripPrice,
                                        seatsCount = event.newSeatsCount,
                                    ),
                            ),
                    )
            }

            is BookingState.SeatChangeResult.SeatChangeError -> {
                // On error the passengers status is still updated as success, while only the
                // booking details move to failure.
                latestStateViewState =
                    latestStateViewState.copy(
                        passengersDetailsStatus =
                            latestStateViewState.passengersDetailsStatus.withSuccess(
                                event.passengersDetailsStatus,
                            ),
                        bookingDetails =
                            latestStateViewState.bookingDetails.toFailure(
                                errorMessage = getErrorMessage(event.throwable),
                            ),
                    )
            }
        }

        viewState.element = latestStateViewState
    }

    private suspend fun collectError(
        event: BookingState.SeatChangeOutcome,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        var latestStateViewState = viewState.element

        when (event) {
            is BookingState.SeatChangeOutcome.SeatChangeOutcomeIdle -> {
                latestStateViewState =
                    latestStateViewState.copy(
                        bookingDetails =
                            latestStateViewState.bookingDetails.toLoading(),
                    )
            }

            is BookingState.SeatChangeOutcome.SeatChangeOutcomeSuccess -> {
                // Passengers status is kept unchanged when the outcome carries none, unlike the
                // seat change result which always overwrites it.
                latestStateViewState =
                    latestStateViewState.copy(
                        passengersDetailsStatus =
                            if (event.passengersDetailsStatus != null) {
                                latestStateViewState.passengersDetailsStatus.withSuccess(
                                    event.passengersDetailsStatus,
                                )
                            } else {
                                latestStateViewState.passengersDetailsStatus
                            },
                        bookingDetails =
                            latestStateViewState.bookingDetails.toSuccess(
                                updatedPayload =
                                    latestStateViewState.bookingDetails.data!!.copy(
                                        price = event.tripPrice,
                                        seatsCount = event.newSeatsCount,
                                    ),
                            ),
                    )
            }

            is BookingState.SeatChangeOutcome.SeatChangeOutcomeError -> {
                latestStateViewState =
                    latestStateViewState.copy(
                        bookingDetails =
                            latestStateViewState.bookingDetails.toFailure(
                                errorMessage = getErrorMessage(event.throwable),
                            ),
                    )
            }
        }

        viewState.element = latestStateViewState
    }

    private fun ConfirmBookingViewState.getPromoViewState() =
        PromoCodePayload(
            promoCode = null,
            shouldApplyPromoCode = false,
        )

    private fun buildTripSnapshotFor(
        state: ConfirmBookingViewState,
        requestState: BookingState.BookingRequestState.BookingRequestSuccess,
    ) = state.bookingConfigViewState

    /**
     * A throwable without a message yields an empty string instead of null.
     */
    private fun getErrorMessage(throwable: Throwable) = throwable.message.orEmpty()

    private suspend fun collectDelivery(
        action: BookingState.SeatLockState.SeatLockIdle,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // The overview toggle must already hold a value, or the negation below throws.
        var stateViewState = viewState.element
        stateViewState = stateViewState.copy(
            fullTripOverviewViewState = stateViewState.fullTripOverviewViewState.toSuccess(
                isCommuterPackageUser = !stateViewState.fullTripOverviewViewState.data!!,
            ),
            // Cycles the overview mode: pickup -> drop-off -> full -> pickup; no mode yet means full.
            newDesignFullTripOverviewViewState = stateViewState.newDesignFullTripOverviewViewState.withSuccess(
                macroType = when (stateViewState.newDesignFullTripOverviewViewState.data) {
                    // With no mode set yet the first tap goes straight to the full overview.
                    null -> FullTripOverview.FULL
                    FullTripOverview.PICKUP -> FullTripOverview.DROP_OFF
                    FullTripOverview.DROP_OFF -> FullTripOverview.FULL
                    FullTripOverview.FULL -> FullTripOverview.PICKUP
                }
            )
        )
        viewState.element = stateViewState
    }
}
