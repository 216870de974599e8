package io.galvito.customer.features.booking.search

import app.dispatch.EventDispatcher
import app.logging.LogManager
import app.ui.model.Trip

/** A first page of daily trips was shown, kept in the app's log. */
internal fun EventDispatcher.dispatchSignalDaily() = LogManager.log("signal_search_daily")

/** A first page of travel trips was shown, kept in the app's log. */
internal fun EventDispatcher.dispatchSignalTravel() = LogManager.log("signal_search_travel")

/** The rider acted on the results (asked for a ride), kept in the app's log. */
internal fun EventDispatcher.dispatchActionSignal() = LogManager.log("signal_search_action")

/** What changed on a fixed trip's row: its fully-booked notify status, which the list binds alone. */
internal fun Trip.FixedTrip.changePayload(): Trip.NotifyScreenStatus = fullyBookedScreenStatus
