/*
 * Value object for a saved place the user picked, with hand-written equality over all six fields.
 */
package app.place

import app.ui.model.LocationUiModel
import app.ui.model.UiModel

class SelectedSavedPlaceUiModel constructor(
        val type: AutoCompleteUiModel.SuggestionType,
        val coordinates: LocationUiModel,
        val name: String?,
        val description: String?,
        val userCurrentLocation: LocationUiModel?,
        val id: String
) : UiModel {

    /**
     * Two instances are equal only when type, coordinates, name, description, userCurrentLocation
     * and id all match; nullable fields compare equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedSavedPlaceUiModel) return false

        if (type != other.type) return false
        if (coordinates != other.coordinates) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (userCurrentLocation != other.userCurrentLocation) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Combines the same six fields with the usual multiplier of 31, mapping null fields to 0, so
     * equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (userCurrentLocation?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedSavedPlaceUiModel(type=$type, coordinates=$coordinates, name=$name, description=$description, userCurrentLocation=$userCurrentLocation, id=$id)"
    }

}
