/*
 * Bundles trip price, seat count, lateness, category, dynamic ride info and service fee details,
 * and parcels them in a fixed field order. Each nullable field is written as a presence int, 0 for
 * null and 1 otherwise, followed by the value only when it is present. createFromParcel reads back
 * exactly this sequence.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.ceil

data class TripInfoUiModel(
    val tripPrice: TripPriceUiModel,
    val availableSeatsCount: Int,
    val busLateness: Long?,
    val tripCategoryInfo: TripCategoryInfoUiModel,
    val dynamicRideInfo: DynamicRideInfoUiModel?,
    val serviceFee: PriceUiModel?,
    val isServiceFeeApplied: Boolean?
) : UiModel, Parcelable {

    // Lateness in milliseconds, rounded up to whole minutes
    val busLatenessMinutes = busLateness?.let { lateness ->
        ceil(lateness / 60000.0).toInt()
    }

    /**
     * busLatenessMinutes is not written; the reader's constructor recomputes it from busLateness,
     * so 90000 ms gives ceil(1.5) = 2 minutes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            tripPrice.writeToParcel(dest, flags)
            writeInt(availableSeatsCount)
            // The 0/1 marker lets the reader tell null apart from a real value, because writeLong
            // alone cannot encode null.
            if (busLateness == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(busLateness)
            }
            tripCategoryInfo.writeToParcel(dest, flags)
            if (dynamicRideInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dynamicRideInfo.writeToParcel(dest, flags)
            }
            if (serviceFee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                serviceFee.writeToParcel(dest, flags)
            }
            if (isServiceFeeApplied == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as a second int after its presence marker, so a present
                // false writes 1 and then 0.
                writeInt(if (isServiceFeeApplied) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TripInfoUiModel> {
            override fun createFromParcel(source: Parcel): TripInfoUiModel {
                // Arguments are evaluated in order, so each read here consumes the parcel in the
                // same sequence writeToParcel produced; reordering the reads or the writes would
                // misalign every later field.
                return TripInfoUiModel(
                    TripPriceUiModel.CREATOR.createFromParcel(source),
                    source.readInt(),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        source.readLong()
                    },
                    TripCategoryInfoUiModel.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        DynamicRideInfoUiModel.CREATOR.createFromParcel(source)
                    },
                    if (source.readInt() == 0) {
                        null
                    } else {
                        PriceUiModel.CREATOR.createFromParcel(source)
                    },
                    if (source.readInt() == 0) {
                        null
                    } else {
                        source.readInt() != 0
                    }
                )
            }

            override fun newArray(size: Int): Array<TripInfoUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
