/*
 * Opens wallet details for WALLET links with a deep-link source extra, requiring login.
 */
package io.galvito.customer.common.deeplink.rules

import app.analytics.events.ScreenWallet.WalletSource
import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.settings.wallet.WalletDetailsActivity

class WalletCreditsDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.WALLET
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        // Link data is not read; the Intent carries only the source extra.
        val intent = Intent(context, WalletDetailsActivity::class.java)
        intent.putExtra("SOURCE", WalletSource.DEEP_LINK)
        return intent
    }

    /**
     * Same null as the base default, so no link keys are declared.
     */
    override fun getQueryKeys(): Set<String>? = null

    override fun isLoginRequired() = true
}
