/*
 * Opens the free-trips screen for REFERRAL links, passing the link's referral code through as an
 * extra, and requires login.
 */
package io.galvito.customer.common.deeplink.rules

import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.refer.FreeTripsActivity

class ReferralDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.REFERRAL
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        return buildIntentWithQueryParameters(context, data, FreeTripsActivity::class.java)
    }

    override fun getQueryKeys() = setOf(
        REFERRAL_CODE,
    )

    override fun isLoginRequired() = true

    companion object {
        /**
         * Serves as both the link parameter that is read and the Intent extra key, since the
         * helper copies values under the same name.
         */
        const val REFERRAL_CODE = "adj_label"
    }
}
