/*
 * Holds the name and icon string of a trip amenity and parcels them as two strings that are read
 * back in the same order. createFromParcel throws through !! if either string comes back null.
 */
package app.seating

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

data class TripAmenityUiModel(
    val name: String,
    val icon: String
) : UiModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(icon)
        }
    }

    override fun describeContents(): Int {

        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripAmenityUiModel> {
        override fun createFromParcel(parcel: Parcel) = TripAmenityUiModel(
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<TripAmenityUiModel>(size)
    }
}
