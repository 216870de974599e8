/*
 * Holds an event with an optional location and a list of station locations. It writes itself to a
 * Parcel and reads itself back from one in matching field order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class SelectedEventUiModel(
    val id: String,
    val name: String,
    val location: LocationUiModel? = null,
    val stations : List<NamedLocationUiModel>
) : UiModel, Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // A 0 marks a missing location, and a 1 means LocationUiModel data follows.
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        // The count goes first, then each station is written with writeParcelable, which also
        // writes its class name. For example, two stations write 2 and then two entries.
        out.writeInt(stations.count())
        stations.forEach { startion->
            out.writeParcelable(startion, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedEventUiModel> =
            object : Parcelable.Creator<SelectedEventUiModel> {
                // Reads the count, then calls readParcelable that many times, using this class's
                // loader to resolve the stations' class. A null entry throws at !!.
                override fun createFromParcel(parcel: Parcel): SelectedEventUiModel {
                    return SelectedEventUiModel(
                        id = parcel.readString()!!,
                        name = parcel.readString()!!,
                        location = if (parcel.readInt() == 0) null else LocationUiModel.CREATOR.createFromParcel(
                            parcel
                        ),
                        stations = (0 until parcel.readInt()).map {parcel.readParcelable<NamedLocationUiModel>(SelectedEventUiModel::class.java.classLoader)!! }
                    )
                }

                override fun newArray(size: Int): Array<SelectedEventUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
