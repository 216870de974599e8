/*
 * Parcelable UI model for a bus type option whose selected flag can change after creation.
 * writeToParcel and BusTypeCreator must keep the same field order: three strings, the seat count,
 * then the flag.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class BusTypeUiModel(
    val id: String,
    val name: String,
    val imageUrl: String,
    val seatsCount: Int,
    var selected: Boolean = false
) : UiModel, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(id)
        p0.writeString(name)
        p0.writeString(imageUrl)
        p0.writeInt(seatsCount)
        // The flag is stored as an Int, 1 or 0, and is read back as true for any nonzero value.
        p0.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = BusTypeCreator()
    }

    class BusTypeCreator : Parcelable.Creator<BusTypeUiModel> {
        /**
         * Each readString uses !!, which throws on a null string; writeToParcel never writes one,
         * because all three fields are non-null.
         */
        override fun createFromParcel(p0: Parcel): BusTypeUiModel {
            return BusTypeUiModel(
                p0.readString()!!,
                p0.readString()!!,
                p0.readString()!!,
                p0.readInt(),
                p0.readInt() != 0
            )
        }

        override fun newArray(p0: Int): Array<BusTypeUiModel?> {
            return arrayOfNulls(p0)
        }
    }
}
