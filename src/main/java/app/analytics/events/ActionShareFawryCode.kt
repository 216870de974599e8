/*
 * Event action_share_fawry_code that records a ShareMode; serialize lowercases the name, so
 * WHATSAPP gives whatsapp.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ActionShareFawryCode(
    val mode: ShareMode,
) : NamedItem("action_share_fawry_code") {
    enum class ShareMode {
        WHATSAPP, GENERAL;

        fun serialize() = name.lowercase(Locale.ENGLISH)
    }
}
