/*
 * Describes a travel station as a named location that also carries its travel data. It is
 * parcelled as id, name, location and travel data, in that order. CREATOR must read in the same
 * order, and its readString()!! calls throw if the id or name was written as null.
 */
package app.seating

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.LocationUiModel
import app.ui.model.NamedLocationUiModel
import app.ui.model.TravelData

data class TravelStationUiModel(
    override val id: String,
    override var name: String,
    override val location: LocationUiModel,
    val travelDataUiModel: TravelData
) : NamedLocationUiModel(id, name, location), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(name)
            // Location and travel data are written inline with no type marker, so reading calls
            // LocationUiModel's and TravelData's creators directly.
            location.writeToParcel(parcel, flags)
            travelDataUiModel.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TravelStationUiModel> {
        override fun createFromParcel(parcel: Parcel) = TravelStationUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                LocationUiModel.createFromParcel(parcel),
                TravelData.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TravelStationUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
