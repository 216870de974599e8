/*
 * Lists three demand levels for a trip and parcels each one by writing its constant name as a
 * string.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

enum class TripDemand : UiModel, Parcelable {
    HIGH_DEMAND,
    FULLY_BOOKED,
    VACANT;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TripDemand> {
            override fun createFromParcel(source: Parcel): TripDemand {
                // Rebuilds the constant from its stored name; a null or unknown name throws.
                return TripDemand.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<TripDemand?> {
                return arrayOfNulls(size)
            }
        }
    }
}
