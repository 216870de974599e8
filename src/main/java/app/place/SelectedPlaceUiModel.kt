/*
 * Parcelable UI model of a chosen place, written field by field in writeToParcel and rebuilt in
 * the same order by PlaceCreator. Nullable coordinates and travel mode are each preceded by an int
 * flag, 0 for absent and 1 for present, and enum values travel as their names. Any field change
 * must be mirrored in both methods in the same order, or reading will misalign.
 */
package app.place

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.TravelMode
import app.ui.model.UiModel

open class SelectedPlaceUiModel(private val placeId: String? = null,
                           open val title: String,
                           val description: String? = null,
                           open val latitude: Double? = null,
                           open val longitude: Double? = null,
                           val travelMode: TravelMode? = null,
                           val type: PlaceType) : UiModel, Parcelable {

    /**
     * Exposes placeId read-only, since the constructor parameter itself is private.
     */
    val id: String?
        get() = placeId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placeId)
        out.writeString(title)
        out.writeString(description)
        // Copied into a local because latitude is open and may be overridden, so Kotlin cannot
        // smart-cast the property after the null check.
        val latitude = this.latitude
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        val longitude = this.longitude
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
        if (travelMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(travelMode.name)
        }
        // type is always written, with no flag, as its name; PlaceType.valueOf on read throws if
        // the name is unknown.
        out.writeString(type.name)
    }

    override fun toString(): String {
        return "SelectedPlaceUiModel(id='$placeId', title='$title', desc=$description, lat=$latitude, lng=$longitude, travelMode=$travelMode, type=$type)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedPlaceUiModel> = PlaceCreator()
    }

    enum class PlaceType {
        COORDINATES, LOCATION, STATION, DISTRICT, CITY, EVENT
    }

    class PlaceCreator : Parcelable.Creator<SelectedPlaceUiModel> {
        /**
         * Reads in the exact write order; title, a present travel mode and type use !!, so a null
         * there throws.
         */
        override fun createFromParcel(`in`: Parcel): SelectedPlaceUiModel {
            return SelectedPlaceUiModel(
                    placeId = `in`.readString(),
                    title = `in`.readString()!!,
                    description = `in`.readString(),
                    latitude = if (`in`.readInt() == 0) null else `in`.readDouble(),
                    longitude = if (`in`.readInt() == 0) null else `in`.readDouble(),
                    travelMode = if (`in`.readInt() == 0) null else TravelMode.valueOf(`in`.readString()!!),
                    type = PlaceType.valueOf(`in`.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SelectedPlaceUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
