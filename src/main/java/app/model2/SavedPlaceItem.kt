/*
 * Represents a saved place by id, coordinates, optional alias, address and a work, home or
 * location tag. Because it is a plain class, equality, hashing and text form are written out by
 * hand. Equality also accepts a LocationAwareSavedPlaceItem with the same values, translating that
 * type's tag to the matching constant here.
 */
package app.model2

class SavedPlaceItem(
    val id: String,
    val lat: Double,
    val lng: Double,
    val alias: String?,
    val address: String,
    val tag: SavedPlaceTag
) : SelectableItem {

    enum class SavedPlaceTag : SelectableItem {
        WORK,
        HOME,
        LOCATION
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is SavedPlaceItem -> {
                this.id == other.id
                        && this.lat == other.lat
                        && this.lng == other.lng
                        && this.alias == other.alias
                        && this.address == other.address
                        && this.tag == other.tag
            }
            is LocationAwareSavedPlaceItem -> {
                this.id == other.id
                        && this.lat == other.lat
                        && this.lng == other.lng
                        && this.alias == other.alias
                        && this.address == other.address
                        && this.tag == when (other.tag) {
                    // Each constant maps to the one with the same name. As a when expression
                    // without else, it must cover every constant of the other tag type to compile.
                    LocationAwareSavedPlaceItem.SavedPlaceTag.WORK -> SavedPlaceTag.WORK
                    LocationAwareSavedPlaceItem.SavedPlaceTag.HOME -> SavedPlaceTag.HOME
                    LocationAwareSavedPlaceItem.SavedPlaceTag.LOCATION -> SavedPlaceTag.LOCATION
                }
            }
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Derived from fields compared in equals, with the tag by name; coordinates are left out.
        var result = id.hashCode()
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + address.hashCode()
        result = 31 * result + tag.name.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavedPlaceItem(id=$id, lat=$lat, lng=$lng, alias=$alias, address=$address, tag=$tag)"
    }
}
