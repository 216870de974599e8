/*
 * Represents a selected place made from raw coordinates. It always passes placeId "-1" and type
 * COORDINATES to SelectedPlaceUiModel, and it parcels only title, latitude and longitude.
 */
package app.place

import android.os.Parcel
import android.os.Parcelable

class CoordinatesUiModel(
    override val title: String,
    override val latitude: Double,
    override val longitude: Double
) : SelectedPlaceUiModel(
    placeId = "-1",
    title = title,
    latitude = latitude,
    longitude = longitude,
    type = PlaceType.COORDINATES
), Parcelable {
    /**
     * The fixed parent values are not written, because the constructor supplies them again on
     * read.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = parcel.run {
        writeString(title)
        writeDouble(latitude)
        writeDouble(longitude)
    }

    class CoordinatesUiModelCreator : Parcelable.Creator<CoordinatesUiModel> {
        /**
         * The named arguments are evaluated in written order, matching the write sequence title,
         * latitude, longitude.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            CoordinatesUiModel(
                title = readString()!!,
                latitude = readDouble(),
                longitude = readDouble()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CoordinatesUiModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoordinatesUiModel> = CoordinatesUiModelCreator()
    }
}
