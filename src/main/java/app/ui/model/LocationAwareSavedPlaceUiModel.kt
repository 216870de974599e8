/*
 * Parcelable UI model for a saved place that also records whether it is the user's current
 * location. Fields are written and read in one fixed order, and the tag is stored by its enum
 * name. equals accepts both this type and SavedPlaceUiModel, matching tags constant by constant
 * across the two tag enums. In both cases it ignores isUserCurrentLocation.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class LocationAwareSavedPlaceUiModel(
    val id: String,
    val lat: Double,
    val lng: Double,
    val alias: String?,
    val address: String,
    val tag: SavedPlaceTag,
    val isUserCurrentLocation: Boolean,
) : UiModel, Parcelable {
    /**
     * Mirrors SavedPlaceUiModel.SavedPlaceTag. The when in equals maps each of the three values
     * explicitly, so a new constant here makes that when non-exhaustive and stops compilation.
     */
    enum class SavedPlaceTag : UiModel {
        WORK,
        HOME,
        LOCATION
    }

    companion object {
        @JvmField
        val CREATOR = LocationAwareSavedPlaceCreator()
    }

    class LocationAwareSavedPlaceCreator :
        Parcelable.Creator<LocationAwareSavedPlaceUiModel> {
        /**
         * Reads in write order: id, lat, lng, nullable alias, address, tag name, then the flag.
         * valueOf throws IllegalArgumentException if the tag string matches no constant.
         */
        override fun createFromParcel(p0: Parcel): LocationAwareSavedPlaceUiModel {
            return LocationAwareSavedPlaceUiModel(
                p0.readString()!!,
                p0.readDouble(),
                p0.readDouble(),
                p0.readString(),
                p0.readString()!!,
                SavedPlaceTag.valueOf(p0.readString()!!),
                p0.readInt() != 0
            )
        }

        override fun newArray(p0: Int): Array<LocationAwareSavedPlaceUiModel?> {
            return arrayOfNulls(p0)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(id)
        p0.writeDouble(lat)
        p0.writeDouble(lng)
        // alias may be null; readString returns that null, which is why alias alone is read
        // without !!.
        p0.writeString(alias)
        p0.writeString(address)
        p0.writeString(tag.name)
        p0.writeInt(if (isUserCurrentLocation) 1 else 0)
    }

    /**
     * Two models that differ only in isUserCurrentLocation are equal, whichever of the two
     * accepted types the other one is.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is SavedPlaceUiModel -> {
                id == other.id &&
                        lat == other.lat &&
                        lng == other.lng &&
                        alias == other.alias &&
                        address == other.address &&
                        when (this.tag) {
                            SavedPlaceTag.WORK -> (other.tag == SavedPlaceUiModel.SavedPlaceTag.WORK)
                            SavedPlaceTag.HOME -> (other.tag == SavedPlaceUiModel.SavedPlaceTag.HOME)
                            SavedPlaceTag.LOCATION -> (other.tag == SavedPlaceUiModel.SavedPlaceTag.LOCATION)
                        }
            }
            is LocationAwareSavedPlaceUiModel -> {
                id == other.id &&
                        lat == other.lat &&
                        lng == other.lng &&
                        alias == other.alias &&
                        address == other.address &&
                        tag == other.tag
            }
            else -> super.equals(other)
        }
    }

    /**
     * Hashes like SavedPlaceUiModel, from fields that equals compares and the tag name, so models
     * equal across the two types hash alike; isUserCurrentLocation is left out.
     */
    override fun hashCode(): Int = Objects.hash(id, alias, address, tag.name)
}
