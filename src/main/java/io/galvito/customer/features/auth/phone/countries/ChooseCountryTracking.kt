package io.galvito.customer.features.auth.phone.countries

import app.analytics.events.CountryListScreen
import app.dispatch.EventDispatcher

/**
 * Tracks the country picker's opening as the country list screen, as the picker calls it on
 * creation, before any country is listed.
 */
internal fun EventDispatcher.trackChooseCountryScreen() = onCountryListScreen(CountryListScreen(0))
