/*
 * Bundles the date and time, the station and the city for one end of a trip, and makes the bundle
 * Parcelable. The three parts are written in the order date time, station, city, and
 * DestinationCreator reads them back in that same order. Each part uses a different mechanism: the
 * date time and the city go through their own creators, and the station goes through the generic
 * readParcelable path.
 */
package app.travel.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.DateTimeUiModel
import app.ui.model.NamedLocationUiModel
import app.ui.model.UiModel
import kotlinx.parcelize.parcelableCreator

class DestinationDataUiModel(
    val dateTime: DateTimeUiModel,
    val station: NamedLocationUiModel,
    val city: BookingTravelCityUiModel
) : UiModel, Parcelable {
    class DestinationCreator : Parcelable.Creator<DestinationDataUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationDataUiModel {
            return DestinationDataUiModel(
                DateTimeUiModel.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(DestinationDataUiModel::class.java.classLoader)!!,
                parcelableCreator<BookingTravelCityUiModel>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DestinationDataUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        dateTime.writeToParcel(out, flags)
        // writeParcelable also records the object's class name, which readParcelable relies on
        // when reading. The other two fields are written without a type tag, so their types must
        // stay fixed.
        out.writeParcelable(station, flags)
        city.writeToParcel(out, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DestinationDataUiModel) {
            return false
        }
        if (dateTime != other.dateTime) {
            return false
        }
        if (station != other.station) {
            return false
        }
        if (city != other.city) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = dateTime.hashCode()
        result = 31 * result + station.hashCode()
        result = 31 * result + city.hashCode()
        return result
    }

    override fun toString(): String {
        return "DestinationDataUiModel(dateTime=$dateTime, station=$station, city=$city)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationDataUiModel> = DestinationCreator()
    }
}
