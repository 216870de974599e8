/*
 * Applies a booking payload to the details activity and refreshes its screen in a fixed order. It
 * first copies the booking info and flags onto the activity, then, only when showBrokenPromise is
 * set, shows the trip-state label and passes on the reminder config. It then updates the action
 * button, last-seen data, booking actions and the cancellation-policy row, tracks the view, and
 * ends with onBookingUpdated. Later steps, such as the cancellation click listener, read the
 * activity's bookingInfo that was set at the start.
 */
package io.galvito.customer.features.booking.details

import app.analytics.events.NoticeLevel
import app.analytics.events.ScreenBookingDetails
import app.booking.details.BookingDetailsViewState
import app.cancellation.CancellationPolicyBottomSheet
import app.dispatch.EventDispatcher
import app.ext.visible
import app.mapper4.ServiceLocator
import app.resources.Strings
import app.ui.model.Trip
import app.ui.model.TripCategoryType

internal class BookingDetailsBinder(private val activity: BookingDetailsActivity) :
    (BookingDetailsViewState.BookingInfoPayload) -> Unit {
    override fun invoke(bookingDetails: BookingDetailsViewState.BookingInfoPayload) {
        activity.bookingInfo = bookingDetails.bookingInfo
        activity.isShowPickUpHint = bookingDetails.showAroundText
        activity.isShowDropOffHint = bookingDetails.isModifyTripTimeFlagEnabled
        activity.isEligibleEtaReminder = bookingDetails.isPickUpETATagFlagEnabled
        activity.isCachedBooking = bookingDetails.isCache
        // A null category gives false, so only an explicit BUSINESS category turns on the business
        // flow.
        activity.isBusinessFlow = bookingDetails.bookingInfo.trip.category?.tripCategoryType == TripCategoryType.BUSINESS

        // When showBrokenPromise is false, this method neither touches the trip-state label nor
        // passes the reminder config.
        if (bookingDetails.showBrokenPromise) {
            if (bookingDetails.bookingInfo.actionableChange != null) {
                activity.screenBinding.layoutBsBookingDetails.tripStateTv.visible()
                activity.showTripUpdateActions()
                // Only the exact string "cancelled" gets the warning text. Any other changeType,
                // including null, gets the "updated" text with INFO style.
                if (bookingDetails.bookingInfo.actionableChange?.changeType == "cancelled") {
                    activity.screenBinding.layoutBsBookingDetails.tripStateTv.text =
                        activity.getString(Strings.bookingDetails_tripCancelled)
                    activity.setTripStateStyle(NoticeLevel.WARNING)
                } else {
                    activity.screenBinding.layoutBsBookingDetails.tripStateTv.text =
                        activity.getString(Strings.bookingDetails_tripUpdated)
                    activity.setTripStateStyle(NoticeLevel.INFO)
                }
            }

            activity.onReminderConfig(
                bookingDetails.bookingInfo.id,
                bookingDetails.bookingInfo.pickUpTime.rawDate.millis,
                bookingDetails.bookingInfo.status,
                bookingDetails.localTripReminderConfigs,
            )
        }

        activity.onActionButtonUpdate()
        activity.setLastSeenTimestamp(bookingDetails.bookingInfo.captainLocationPings.inRide)
        activity.setLastSeenDistance(bookingDetails.captainLocationPingsBuffer)
        activity.setBookingInfoAction(bookingDetails.bookingInfo)

        // A null policy leaves the row as it was; this method never hides it.
        bookingDetails.cancellationPolicy?.let {
            activity.screenBinding.layoutBsBookingDetails.cancellationLayout
                .apply {
                    root.visible()
                    timeLimit.text = it.messageText
                    // The listener runs at click time. The trip type and trip id come from this
                    // payload, but the lock flag comes from activity.bookingInfo, which a later
                    // payload may have replaced.
                    root.setOnClickListener {
                        val tripType = ServiceLocator.tripTypeMapper().map(bookingDetails.bookingInfo.trip.type)
                        // A null lock flag counts as unlocked, so the dynamic type is kept.
                        val isLocked = activity.bookingInfo.trip.isLocked ?: false
                        // A locked dynamic trip is shown the fixed-trip cancellation policy
                        val rideType =
                            if (tripType == Trip.TripType.DYNAMIC && isLocked) Trip.TripType.FIXED else tripType
                        EventDispatcher.onBookingDetailsCancellationPolicyAction()
                        CancellationPolicyBottomSheet.newInstance(bookingDetails.bookingInfo.trip.id, rideType)
                            .show(activity.supportFragmentManager, "CANCELLATION_POLICY_BOTTOM_SHEET")
                    }
                }
        }

        // Once the activity reports its booking data as loaded, the source is REFRESH; before
        // that, it is the activity's bookingSourceScreen.
        activity.trackBookingViewed(
            bookingDetails.bookingInfo,
            bookingDetails.isCache,
            if (activity.isBookingDataLoaded) ScreenBookingDetails.BookingSourceScreen.REFRESH else activity.bookingSourceScreen,
            bookingDetails.crossSellBannerStatus,
        )

        activity.onBookingUpdated(bookingDetails.bookingInfo)
    }
}
