/*
 * Event named action_add_password that carries one AuthFlowType source value.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionAddPasswordEvent(
    val source: AuthFlowType,
) : NamedItem("action_add_password")
