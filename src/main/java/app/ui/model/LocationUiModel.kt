/*
 * Stores a latitude and longitude pair and parcels it as two doubles, lat then lng. Route and trip
 * models call its writeToParcel and CREATOR directly, so each location sits inline in their
 * parcels with no class name.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class LocationUiModel(
    val lat: Double,
    val lng: Double
) : UiModel, Parcelable {

    /**
     * The reads must keep the lat-then-lng order used by writeToParcel, or the two values swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationUiModel> {
        override fun createFromParcel(parcel: Parcel): LocationUiModel = parcel.run { LocationUiModel(this) }

        override fun newArray(parcel: Int): Array<LocationUiModel?> = arrayOfNulls(parcel)
    }
}
