/*
 * Analytics event named action_change_direction that carries a shift direction, serialized as its
 * enum name in lowercase.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ActionChangeDirection(
    val shiftDirection: ShiftDirection
) : NamedItem(name = "action_change_direction") {

    enum class ShiftDirection {
        TO_OFFICE,
        FROM_OFFICE;

        fun serialize(): String = name.lowercase(Locale.ENGLISH)
    }
}
