/*
 * Sends a discount and its cap through a Bundle or Intent as exactly two ints, with no flags.
 * @JvmField turns CREATOR into the static field that Android's Parcelable lookup reads.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A percentage discount and upTo, the cap on the amount it takes off. Parcelled by hand in that
 * order.
 */
data class Percentage(
    val discount: Int,
    val upTo: Int
) : UiModel, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(discount)
        dest.writeInt(upTo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Percentage> = object : Parcelable.Creator<Percentage> {
            // Kotlin evaluates named arguments left to right, so discount is read first, matching
            // the write order.
            override fun createFromParcel(parcel: Parcel): Percentage =
                Percentage(discount = parcel.readInt(), upTo = parcel.readInt())

            override fun newArray(size: Int): Array<Percentage?> = arrayOfNulls(size)
        }
    }
}
