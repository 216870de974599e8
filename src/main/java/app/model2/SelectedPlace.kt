/*
 * Describes a place the user picked, of one of six kinds, where id, description and coordinates
 * may be absent; equality covers all five fields.
 */
package app.model2

class SelectedPlace(
    val placeId: String?,
    val title: String,
    val description: String?,
    val location: Coordinates?,
    val type: PlaceType
) : SelectableItem {

    enum class PlaceType {
        COORDINATES,
        LOCATION,
        STATION,
        DISTRICT,
        CITY,
        EVENT
    }

    override fun toString(): String =
        "SelectedPlaceItem(id=$placeId, title=$title, desc=$description, locationItem=$location, type=$type)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedPlace) return false

        if (placeId != other.placeId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (location != other.location) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 and two nulls compare equal, so places lacking the same
        // optional fields still match on the rest.
        var result = placeId?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        // An enum hash is identity-based on the JVM, so this value can differ between runs.
        result = 31 * result + type.hashCode()
        return result
    }
}
