package io.galvito.customer.features.booking.landing

import app.dispatch.EventDispatcher
import app.logging.LogManager

/** A tap on the landing's captain donation button, kept in the app's log. */
internal fun EventDispatcher.trackCaptainDonationClick() = LogManager.log("captain_donation_click")
