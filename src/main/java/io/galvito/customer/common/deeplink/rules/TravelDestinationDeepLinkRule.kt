/*
 * Routes TRAVEL_DESTINATION links to the autocomplete screen, copying city_id from the link and
 * adding fixed extras for last-known location, a travel deep-link source and a regular search
 * type; login is required.
 */
package io.galvito.customer.common.deeplink.rules

import app.analytics.events.ScreenAutoCompleteEvent.AutoCompleteSource
import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity.Companion.SearchType

class TravelDestinationDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.TRAVEL_DESTINATION
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        // With null or empty data no city_id extra is added; if non-empty data lacks city_id, that
        // extra is put as null.
        val intent = buildIntentWithQueryParameters(context, data, AutoCompleteActivity::class.java)
        intent.putExtra("USE_LAST_KNOWN_LOCATION_KEY", true)
        intent.putExtra("SOURCE", AutoCompleteSource.TRAVEL_DEEPLINK)
        intent.putExtra("SEARCH_TYPE", SearchType.REGULAR)
        return intent
    }

    override fun getQueryKeys() = setOf(
        "city_id",
    )

    override fun isLoginRequired() = true
}
