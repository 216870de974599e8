/*
 * Event named action_private_bus_choose_date that pairs a DateField source with a SheetType
 * trigger.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionMinoVioChooseDate(
    val source: DateField,
    val trigger: SheetType,
) : NamedItem("action_private_bus_choose_date")
