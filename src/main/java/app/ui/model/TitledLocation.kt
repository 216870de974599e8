/*
 * Holds a latitude, a longitude and a title, and parcels them as two doubles followed by a string.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TitledLocation(
    val lat:Double,
    val lng:Double,
    val title:String
): UiModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TitledLocationUiModel(lat=$lat, lng=$lng, title=$title)"
    }

    companion object CREATOR : Parcelable.Creator<TitledLocation> {
        override fun createFromParcel(parcel: Parcel): TitledLocation {
            // Reads in write order, lat, then lng, then title; a null title makes the !! throw a
            // NullPointerException instead of building a location without one.
            return TitledLocation(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TitledLocation?> {
            return arrayOfNulls(size)
        }
    }

}
