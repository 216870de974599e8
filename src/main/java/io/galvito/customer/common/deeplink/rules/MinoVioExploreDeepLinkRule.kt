/*
 * Opens the explore screen for PRIVATE_BUS_EXPLORE links, requiring login.
 */
package io.galvito.customer.common.deeplink.rules

import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.booking.landing.explore.ExploreActivity

class MinoVioExploreDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.PRIVATE_BUS_EXPLORE
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        // The data map, null or not, is ignored and the Intent carries no extras; the base class
        // query helper is not used.
        return Intent(context, ExploreActivity::class.java)
    }

    override fun isLoginRequired() = true
}
