/*
 * Opens the free-trips screen for REFERRAL_SCREEN links through the activity's own Intent factory
 * with a deep-link referral source, requiring login.
 */
package io.galvito.customer.common.deeplink.rules

import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.refer.FreeTripsActivity
import io.galvito.customer.features.refer.FreeTripsActivity.Source.DEEP_LINK_REFERRAL

class ReferralScreenDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.REFERRAL_SCREEN
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        // Unlike ReferralDeepLinkRule, the link data is ignored here, so no referral code is
        // passed on.
        return FreeTripsActivity.createIntent(context, DEEP_LINK_REFERRAL)
    }

    override fun isLoginRequired() = true
}
