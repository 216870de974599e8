/*
 * Holds a duration as a count of DurationUnit, whose only value is DAYS, and parcels it without
 * code generation.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A length of time: amount counted in unit. Parcelled by hand as the amount, then the unit name.
 */
data class AmountModel(
    val unit: DurationUnit,
    val amount: Int
) : UiModel, Parcelable {

    enum class DurationUnit : UiModel {
        DAYS
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
        dest.writeString(unit.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountModel> = object : Parcelable.Creator<AmountModel> {
            override fun createFromParcel(parcel: Parcel): AmountModel {
                // Reads in the order writeToParcel wrote, amount first, so both sides must change
                // together. An unknown unit name makes valueOf throw IllegalArgumentException, and
                // a null one fails at !!.
                val amount = parcel.readInt()
                return AmountModel(unit = DurationUnit.valueOf(parcel.readString()!!), amount = amount)
            }

            override fun newArray(size: Int): Array<AmountModel?> = arrayOfNulls(size)
        }
    }
}
