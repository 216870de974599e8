package io.galvito.customer.features.auth.phone.countries

import app.analytics.NamedItem
import app.dispatch.EventDispatcher

/** The country picker was opened. */
internal object ChooseCountryScreenEvent : NamedItem("screen_choose_country")

/**
 * Tracks the country picker's opening, as the picker calls it.
 */
internal fun EventDispatcher.trackChooseCountryScreen() = track(ChooseCountryScreenEvent)
