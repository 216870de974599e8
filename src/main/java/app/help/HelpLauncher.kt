/*
 * Opens the help web page through the external URL handler, reading the page address from a remote
 * config flag on each call.
 */
package app.help

import androidx.appcompat.app.AppCompatActivity
import app.dispatch.EventDispatcher
import app.resources.ColorRes
import app.strings.RemoteConfigFlags
import app.web.links.CustomUrlLink
import io.galvito.customer.common.externalUrls.ExternalUrlHandler
import java.lang.ref.WeakReference

object HelpLauncher {

    private fun getHelpUrl(): String {
        return RemoteConfigFlags.getFlag("customer_app_help_deeplink_web_url")
    }

    /**
     * Dispatches the help-opened event first, then opens the flag URL with the toolbar colour; the
     * handler gets the activity only through a WeakReference.
     */
    fun openHelp(context: AppCompatActivity, source: ScreenName, url: String? = null) {
        EventDispatcher.onOpenHelp()
        ExternalUrlHandler(WeakReference(context))
            .withToolbarColor(ColorRes.toolbar)
            .openExternalUrl(CustomUrlLink(getHelpUrl()))
    }
}
