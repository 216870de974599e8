/*
 * Small adapters the business bookings screen uses over shared types. It declares an injector
 * interface and a bind helper that turns a ViewState into per-kind callbacks through a
 * PayloadConsumer. It also adds property aliases on the profile and booking models and a shortcut
 * that opens the feedback screen with the home screen as the rating source.
 */
package io.galvito.customer.features.business.listBusinessBookings

import android.content.Context
import app.analytics.events.ScreenNormeTra
import app.state.PayloadConsumer
import app.state.ViewState
import app.state.ViewStateModel
import app.ui.model.BookingInfoUiModel
import app.ui.model.CorporateProfile
import io.galvito.customer.features.booking.details.rating.FeedbackActivity

/** Injects the business bookings screen; the activity component implements it. */
interface BusinessBookingsInjector {
    fun injectBusinessBookings(activity: BusinessBookingsActivity)
}

/**
 * The screen's way of consuming a state (see [ViewStateModel]): each block runs once per new
 * state, `onValue` with a successful state's payload.
 */
internal fun <T> ViewStateModel.bind(state: ViewState<T>, block: BoundState<T>.() -> Unit) =
    with(this) { state.consume { BoundState(this).block() } }

/**
 * Lets a bind block register onLoading, onValue and onError; each one only forwards to the
 * matching PayloadConsumer method.
 */
internal class BoundState<T>(private val consumer: PayloadConsumer<T>) {
    fun onLoading(block: (Boolean) -> Unit) = consumer.onLoading(block)
    /**
     * T & Any makes the payload non-null inside the block, even when T itself is nullable.
     */
    fun onValue(block: (T & Any) -> Unit) = consumer.onSuccess(block)
    fun onError(block: (String?) -> Unit) = consumer.onError(block)
}

/** The employee's name on the corporate profile. */
internal val CorporateProfile.name: String get() = employeeName

/** A profile is verified once the employee has completed the company's registration. */
internal val CorporateProfile.isVerified: Boolean get() = isRegistrationCompleted

internal val BookingInfoUiModel.bookingId: String get() = id

/** The feedback screen for a ride rated from the business bookings screen's rating dialog. */
internal fun FeedbackActivity.Companion.open(
    context: Context, bookingId: String, captainName: String, rating: Float, isBusinessFlow: Boolean
) = launch(context, bookingId, captainName, rating, isBusinessFlow, ScreenNormeTra.RatingSource.HOME_SCREEN)
