/*
 * Starts FreshchatActivity with the calling screen attached as an extra.
 */
package support

import android.content.Context
import android.content.Intent
import io.galvito.customer.features.help.freshchat.ui.FreshchatActivity
import io.galvito.customer.features.help.freshchat.ui.ScreenSource

/** Opens the chat screen for the screen the rider asks for help from. */
object ScreenSourceHelp {

    fun open(context: Context, source: ScreenSource) {
        // Whatever reads the source back must use the same "source_screen" key.
        context.startActivity(Intent(context, FreshchatActivity::class.java).putExtra("source_screen", source))
    }
}
