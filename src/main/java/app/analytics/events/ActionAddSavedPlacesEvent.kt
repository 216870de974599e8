/*
 * Records the action_add_saved_places analytics event, carrying a SavePlaceAction source and a
 * HomeShortcut referrer. Equality and hashing use both fields, so two events built from equal
 * values compare and hash alike.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionAddSavedPlacesEvent(
    val addSavedPlacesSource: SavePlaceAction,
    val addSavedPlacesReferrer: HomeShortcut,
) : NamedItem(name = "action_add_saved_places") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAddSavedPlacesEvent) return false

        if (addSavedPlacesSource != other.addSavedPlacesSource) return false
        if (addSavedPlacesReferrer != other.addSavedPlacesReferrer) return false

        return true
    }

    /**
     * Seeds the hash with the source and folds in the referrer as 31 * result + its hash, over the
     * same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = addSavedPlacesSource.hashCode()
        result = 31 * result + addSavedPlacesReferrer.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionAddSavedPlaces(addSavedPlacesSource=$addSavedPlacesSource, addSavedPlacesReferrer=$addSavedPlacesReferrer)"
    }
}
