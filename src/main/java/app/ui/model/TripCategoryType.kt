/*
 * Lists trip categories and parcels each constant as its name string, which is read back with
 * valueOf.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

enum class TripCategoryType : UiModel, Parcelable {
    REGULAR,
    EVENT,
    TRAVEL,
    BUSINESS,
    CUSTOM,
    UNKNOWN;


    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Inside with, the receiver is the parcel, so the label is needed to reach the enum
            // constant's name.
            this.writeString(this@TripCategoryType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripCategoryType> =
            object : Parcelable.Creator<TripCategoryType> {
                override fun createFromParcel(parcel: Parcel): TripCategoryType {
                    // A name with no matching constant makes valueOf throw
                    // IllegalArgumentException, and a null string fails at the !! check.
                    return TripCategoryType.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TripCategoryType?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
