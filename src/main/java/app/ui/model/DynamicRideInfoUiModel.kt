/*
 * Holds whether a ride is locked and its lock time, and writes them to a Parcel that CREATOR reads
 * back in the same order: the boolean first, then the nested DateTimeUiModel.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class DynamicRideInfoUiModel(
    val isLocked: Boolean,
    val lockTime: DateTimeUiModel
) : UiModel, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true is stored as 1 and false as 0, and reading
        // treats any nonzero value as true.
        dest.writeInt(if (isLocked) 1 else 0)
        lockTime.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicRideInfoUiModel> {
            override fun createFromParcel(parcel: Parcel) = DynamicRideInfoUiModel(
                isLocked = parcel.readInt() != 0,
                lockTime = DateTimeUiModel.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<DynamicRideInfoUiModel>(size)
        }
    }
}
