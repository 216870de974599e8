/*
 * Three permission states that can travel in a Parcel.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether the user may book while in debt. Parcelled by constant name.
 */
enum class DebtStatus : UiModel, Parcelable {
    PERMITTED, UNPERMITTED, NO_LIMIT;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android looks up. valueOf
     * throws for an unknown name, so renaming a constant breaks the reading of older parcels.
     */
    companion object CREATOR : Parcelable.Creator<DebtStatus> {
        override fun createFromParcel(parcel: Parcel): DebtStatus = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<DebtStatus?> = arrayOfNulls(size)
    }
}
