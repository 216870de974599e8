/*
 * Holds a saved place with coordinates, an optional alias, an address, a tag and a
 * current-location flag, and bridges it to SavedPlaceItem. equals accepts either class: a
 * SavedPlaceItem matches on id, coordinates, alias, address and the same-named tag, another
 * instance compares its tag directly, and anything else falls back to reference identity. The
 * current-location flag never takes part in equality or hashing. toSavedPlaceItem converts one way
 * only, mapping the tag by name and dropping the flag.
 */
package app.model2

class LocationAwareSavedPlaceItem(
    val id: String,
    val lat: Double,
    val lng: Double,
    val alias: String?,
    val address: String,
    val tag: SavedPlaceTag,
    val isUserCurrentLocation: Boolean
) : app.model2.SelectableItem {
    // Equality also holds against a plain SavedPlaceItem with the same data and a matching tag.
    override fun equals(other: Any?): Boolean {
        // Checked first so that a SavedPlaceItem never reaches the reference-identity fallback
        // below.
        if (other is app.model2.SavedPlaceItem) {
            if ((this.id != other.id) || (this.lat != other.lat) || (this.lng != other.lng) || (this.alias != other.alias) || (this.address != other.address)) {
                return false
            }
            // The when over this tag is exhaustive, so adding a SavedPlaceTag constant fails
            // compilation until it is mapped here and in toSavedPlaceItem.
            return when (this.tag) {
                SavedPlaceTag.WORK -> other.tag == app.model2.SavedPlaceItem.SavedPlaceTag.WORK
                SavedPlaceTag.HOME -> other.tag == app.model2.SavedPlaceItem.SavedPlaceTag.HOME
                SavedPlaceTag.LOCATION -> other.tag == app.model2.SavedPlaceItem.SavedPlaceTag.LOCATION
            }
        }
        if (other !is app.model2.LocationAwareSavedPlaceItem) {
            // Any.equals is reference identity, so null and every other type compare unequal.
            return super.equals(other)
        }
        // Two instances that differ only in isUserCurrentLocation are equal.
        if ((((((this.id != other.id) || (this.lat != other.lat)) || (this.lng != other.lng)) || (this.alias != other.alias)) || (this.address != other.address)) || (this.tag != other.tag)) {
            return false
        } else {
            return true
        }
    }

    /**
     * Value-based hash over fields that equals compares, with the tag by name and coordinates left
     * out as in SavedPlaceItem, so equal items of either class hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + address.hashCode()
        result = 31 * result + tag.name.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationAwareSavedPlaceItem(id=" + this.id + ", lat=" + this.lat + ", lng=" + this.lng + ", alias=" + this.alias + ", address=" + this.address + ", tag=" + this.tag + ", isUserCurrentLocation=" + this.isUserCurrentLocation + ")"
    }

    companion object {
        /**
         * For example, a HOME item becomes a SavedPlaceItem tagged HOME with the same id,
         * coordinates, alias and address, and isUserCurrentLocation is dropped.
         */
        fun toSavedPlaceItem(
            locationAwareSavedPlaceItem: app.model2.LocationAwareSavedPlaceItem
        ): app.model2.SavedPlaceItem {
            val tag: app.model2.SavedPlaceItem.SavedPlaceTag = when (locationAwareSavedPlaceItem.tag) {
                SavedPlaceTag.WORK -> app.model2.SavedPlaceItem.SavedPlaceTag.WORK
                SavedPlaceTag.HOME -> app.model2.SavedPlaceItem.SavedPlaceTag.HOME
                SavedPlaceTag.LOCATION -> app.model2.SavedPlaceItem.SavedPlaceTag.LOCATION
            }
            return app.model2.SavedPlaceItem(
                id = locationAwareSavedPlaceItem.id,
                lat = locationAwareSavedPlaceItem.lat,
                lng = locationAwareSavedPlaceItem.lng,
                alias = locationAwareSavedPlaceItem.alias,
                address = locationAwareSavedPlaceItem.address,
                tag = tag
            )
        }
    }

    enum class SavedPlaceTag : app.model2.SelectableItem {
        WORK,

        HOME,

        LOCATION,
    }
}
