/*
 * Describes a saved location with coordinates, an optional alias, an address and a tag, with
 * Parcel support generated by kotlinx.parcelize. Its equals also accepts a
 * LocationAwareSavedPlaceUiModel, matching the fields one by one and pairing the two tag enums by
 * name.
 */
package app.ui.model

import android.os.Parcelable
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedPlaceUiModel(
    val id: String,
    val lat: Double,
    val lng: Double,
    val alias: String?,
    val address: String,
    val tag: SavedPlaceTag

) : UiModel, Parcelable {
    enum class SavedPlaceTag : UiModel {
        WORK,
        HOME,
        LOCATION
    }

    override fun equals(other: Any?): Boolean {
        // The other type has its own tag enum, so each tag is paired with the same-named constant
        // instead of being compared directly.
        return if (other is LocationAwareSavedPlaceUiModel) {
            id == other.id && lat == other.lat && lng == other.lng && alias == other.alias && address == other.address && when (tag) {
                SavedPlaceTag.WORK -> other.tag == LocationAwareSavedPlaceUiModel.SavedPlaceTag.WORK
                SavedPlaceTag.HOME -> other.tag == LocationAwareSavedPlaceUiModel.SavedPlaceTag.HOME
                SavedPlaceTag.LOCATION -> other.tag == LocationAwareSavedPlaceUiModel.SavedPlaceTag.LOCATION
            }
        } else if (other !is SavedPlaceUiModel) {
            // super here is Any's identity check, which is false for any object that is not this
            // very instance, including null.
            super.equals(other)
        } else {
            id == other.id && lat == other.lat && lng == other.lng && alias == other.alias && address == other.address && tag == other.tag
        }
    }

    /**
     * Hash built from fields that equals compares, using the tag name so it stays consistent with
     * the cross-type equality above.
     */
    override fun hashCode(): Int = Objects.hash(id, alias, address, tag.name)
}
