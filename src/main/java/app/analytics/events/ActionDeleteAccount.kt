/*
 * Analytics event reported as action_account_delete, holding the chosen reason text and its index.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionDeleteAccount(
    val selectedReason: String,
    val reasonIndex: Int
) : NamedItem("action_account_delete")
