/*
 * Event status_account_disconnected that holds an account name as a plain string.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusAccountDisconnectedEvent(
    val accountName: String,
) : NamedItem("status_account_disconnected")
