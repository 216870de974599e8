/*
 * Defines an analytics event, named "action_sort_selected", that carries the chosen sort as a
 * free-form string. Equality, hashing and toString all use only that string.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionSelectSort(
    val selectedSort: String,
) : NamedItem("action_sort_selected") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSelectSort) return false

        if (selectedSort != other.selectedSort) return false

        return true
    }

    /**
     * Equal sorts always hash alike, because the hash is simply the string's own hash.
     */
    override fun hashCode(): Int = selectedSort.hashCode()

    override fun toString(): String = "ActionSelectSort(selectedSort=$selectedSort)"
}
