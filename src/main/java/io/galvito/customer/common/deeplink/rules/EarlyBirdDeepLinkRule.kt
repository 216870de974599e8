/*
 * Routes EARLY_BIRD links to the autocomplete screen, copying the link's date value and adding
 * fixed extras for last-known location, source and a regular search type; login is required.
 */
package io.galvito.customer.common.deeplink.rules

import app.analytics.events.ScreenAutoCompleteEvent.AutoCompleteSource
import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity.Companion.SearchType

class EarlyBirdDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.EARLY_BIRD
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        val intent = buildIntentWithQueryParameters(context, data, AutoCompleteActivity::class.java)
        // These extras are set on every Intent this rule builds, whatever the link data, so a null
        // or empty map still opens the screen with this configuration.
        intent.putExtra("USE_LAST_KNOWN_LOCATION_KEY", true)
        intent.putExtra("SOURCE", AutoCompleteSource.EARLY_BIRD_DEEPLINK)
        intent.putExtra("SEARCH_TYPE", SearchType.REGULAR)
        return intent
    }

    override fun getQueryKeys() = setOf(
        "date",
    )

    override fun isLoginRequired() = true
}
