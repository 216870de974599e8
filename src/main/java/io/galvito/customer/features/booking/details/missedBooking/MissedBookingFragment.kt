/*
 * Shows the missed-booking screen inside BookingDetailsActivity and asks, through an MVI loop,
 * whether the booking can be rescheduled. emitCanReSchedule sends the activity's pickup time as an
 * intent, and render either logs a trip update and shows the bus-delay view or expands the
 * activity's bottom sheet. viewModel must be assigned before provideViewModel reads it.
 */
package io.galvito.customer.features.booking.details.missedBooking

import app.dispatch.EventDispatcher
import android.os.Bundle
import android.view.View
import base.BaseMviFragment
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.binding.TwoTextButtonBinding
import app.analytics.events.DisplayTripUpdate
import app.analytics.events.TripStatus2
import io.reactivex.Observable
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.presentation.features.booking.details.missedBooking.MissedBooking
import java.util.Locale
import app.ui.model.BookingActionType
import app.state.BaseViewModel2
import app.booking8.MissedBookingRescheduleProcessor
import app.booking8.MissedBookingViewState

class MissedBookingFragment :
    BaseMviFragment<TwoTextButtonBinding, MissedBooking, MissedBookingViewState>() {

    lateinit var viewModel: MissedBookingRescheduleProcessor

    /**
     * A PublishRelay emits only to current subscribers, so a call to emitCanReSchedule made before
     * intents() is subscribed is dropped.
     */
    private val reScheduleSubject = PublishRelay.create<MissedBooking.CheckMissedBookingCanReSchedule>()

    /**
     * Lazy, so the cast runs on first use; it throws ClassCastException if the fragment is hosted
     * by any other activity.
     */
    private val bookingActivity: BookingDetailsActivity by lazy { activity as BookingDetailsActivity }

    override fun intents(): Observable<MissedBooking> {
        return Observable.merge(
            listOf(
                reScheduleSubject
            )
        )
    }

    fun emitCanReSchedule() {
        // The pickup time is read when this is called, so it reflects the activity's current
        // bookingInfo.
        reScheduleSubject.accept(MissedBooking.CheckMissedBookingCanReSchedule(bookingActivity.bookingInfo.pickUpTime))
    }

    override fun inflateBinding() = TwoTextButtonBinding.inflate(layoutInflater)

    override fun render(viewState: MissedBookingViewState) {
        consume(viewState) {
            // true when the missed booking may be rescheduled
            onSuccess { canReSchedule ->
                if (canReSchedule) {
                    // The event lists only the reschedule button as shown, and names the event by
                    // lowercasing MISSED in the device locale.
                    EventDispatcher.onDisplayTripUpdateEvent(
                        DisplayTripUpdate(
                            bookingId = bookingActivity.bookingInfo.id,
                            containsOkCta = false,
                            containsCancelCta = false,
                            containsRescheduleCta = true,
                            event = TripStatus2.MISSED.name.lowercase(Locale.getDefault())
                        )
                    )
                    bookingActivity.showBusDelay()
                } else {
                    bookingActivity.expandBottomSheet()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button always opens the missed-booking flow, whatever the reschedule check returned.
        binding.actionButton.setOnClickListener {
            EventDispatcher.onMissedRescheduleAction()
            bookingActivity.openBookingFlow(BookingActionType.MISSED_BOOKING)
        }

    }

    override fun provideViewModel(): BaseViewModel2 = viewModel

    companion object
}
