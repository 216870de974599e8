/*
 * Gives calls on PayloadConsumer, EventDispatcher and AlertBottomSheet.Builder the names the
 * add-card screen uses. Each one only forwards to the existing call with its arguments unchanged.
 */
package io.galvito.customer.features.booking.payment.add

import androidx.annotation.StringRes
import app.analytics.events.StatusAddCard
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import app.state.PayloadConsumer

/** The add-card screen's calls in the forms it makes them. */

/** Runs when the state starts or stops loading. */
internal fun <T> PayloadConsumer<T>.onLoadingChanged(block: (Boolean) -> Unit) = onLoading(block)

/** Runs with the failure's message, if any. */
internal fun <T> PayloadConsumer<T>.onErrorMessage(block: (String?) -> Unit) = onFailure(block)

/**
 * Sends the add-card status event through the dispatcher's general track call.
 */
internal fun EventDispatcher.dispatch(event: StatusAddCard) = track(event)

/** The add-card form was opened. */
internal fun EventDispatcher.dispatchAddCardOpened() = onAddCardAction()

/** The sheet's one button, which closes it. */
internal fun AlertBottomSheet.Builder.setPrimaryButton(@StringRes textRes: Int) = setPositiveButton(textRes)
