/*
 * Describes one travel leg by its mode, a time, display text for its duration and a raw duration
 * value, and parcels these in a fixed order that the creator reads back in the same sequence.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TravelData(
    val mode: TravelMode,
    val time: DateTimeUiModel,
    val durationDisplayText: String,
    val duration:Long
) : Parcelable, UiModel {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name, so valueOf on read does not depend on the order of
        // constants, but it throws IllegalArgumentException if the stored name matches no
        // constant.
        parcel.writeString(mode.name)
        time.writeToParcel(parcel, flags)
        parcel.writeString(durationDisplayText)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TravelDataUiModel(mode=$mode, time=$time, durationDisplayText=$durationDisplayText, duration=$duration)"
    }

    companion object CREATOR : Parcelable.Creator<TravelData> {
        override fun createFromParcel(parcel: Parcel): TravelData {
            return TravelData(
                TravelMode.valueOf(parcel.readString()!!),
                DateTimeUiModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TravelData?> {
            return arrayOfNulls(size)
        }
    }

}
