/*
 * Opens the packages list for PACKAGES links with a deep-link source extra, requiring login.
 */
package io.galvito.customer.common.deeplink.rules

import app.analytics.events.ScreenPackages.PackagesSource
import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.packages.list.ListPackagesActivity

class PackagesDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.PACKAGES
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        // Link data is not read; the Intent is built directly with only the source extra.
        val intent = Intent(context, ListPackagesActivity::class.java)
        intent.putExtra("SOURCE", PackagesSource.DEEP_LINK)
        return intent
    }

    /**
     * Returns the same null as the base default, declaring no link keys.
     */
    override fun getQueryKeys(): Set<String>? = null

    override fun isLoginRequired() = true
}
