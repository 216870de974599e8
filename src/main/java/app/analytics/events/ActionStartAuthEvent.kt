/*
 * Event named action_start_auth, recording only the authentication method the user chose.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionStartAuthEvent(
    val type: AuthMethod,
) : NamedItem("action_start_auth")
