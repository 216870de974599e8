/*
 * Routes PRIVATE_RIDE links to the private trip landing screen with a fixed source and private-bus
 * search type, requiring login.
 */
package io.galvito.customer.common.deeplink.rules

import app.analytics.events.ScreenAutoCompleteEvent.AutoCompleteSource
import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity.Companion.SearchType
import io.galvito.customer.features.booking.landing.minovio.landing.PrivateTripLandingActivity

class MinoVioDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.PRIVATE_RIDE
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        // Built directly rather than through the query helper, and no query keys are declared, so
        // any link parameters are dropped.
        val intent = Intent(context, PrivateTripLandingActivity::class.java)
        intent.putExtra("SOURCE", AutoCompleteSource.PRIVATE_BUS_DEEPLINK)
        intent.putExtra("SEARCH_TYPE", SearchType.PRIVATE_BUS)
        return intent
    }

    override fun isLoginRequired() = true
}
