/*
 * Parcelable UI model pairing a TripDemand with a count of available seats. writeToParcel puts the
 * TripDemand first and then the Int, and BusCapacityCreator reads them back in that same order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class BusCapacityUiModel(
    val status: TripDemand,
    val availableSeats: Int
) : UiModel, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(p0: Parcel, p1: Int) {
        // TripDemand writes itself inline with no marker, so the creator has to read it through
        // TripDemand.CREATOR at the same parcel position.
        status.writeToParcel(p0, p1)
        p0.writeInt(availableSeats)
    }

    companion object {
        @JvmField
        val CREATOR = BusCapacityCreator()
    }

    class BusCapacityCreator : Parcelable.Creator<BusCapacityUiModel> {
        override fun createFromParcel(p0: Parcel): BusCapacityUiModel {
            return BusCapacityUiModel(
                TripDemand.CREATOR.createFromParcel(p0),
                p0.readInt()
            )
        }

        override fun newArray(p0: Int): Array<BusCapacityUiModel?> {
            return arrayOfNulls(p0)
        }
    }
}
