/*
 * Deep-link rule that matches only the HELP resource name and requires a logged-in user. It opens
 * the general help screen with a deep-link source value for the help screen event.
 */
package io.galvito.customer.common.deeplink.rules

import android.content.Context
import android.content.Intent
import io.galvito.customer.common.analytics.events.ScreenHelpMainEvent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.help.GeneralHelpActivity

class HelpDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.HELP
    }

    override fun getQueryKeys(): Set<String>? {
        return null
    }

    override fun isLoginRequired(): Boolean {
        return true
    }

    /**
     * The data map is not read, so every match builds the same intent.
     */
    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        return Intent(context, GeneralHelpActivity::class.java).apply {
            putExtra("SOURCE", ScreenHelpMainEvent.Source.DEEP_LINK)
        }
    }

}
