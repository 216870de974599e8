/*
 * Wraps a flat fee as an integer together with its ratio, and parcels only the integer.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class FlatFeeUiModel(val value: Int) : UiModel, Parcelable {

    /**
     * Divides by 100.0, so 250 gives 2.5; it is not parcelled, so it is recomputed whenever the
     * creator rebuilds the object.
     */
    val ratio = value / 100.0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlatFeeUiModel> = FlatFeeCreator()

        class FlatFeeCreator : Parcelable.Creator<FlatFeeUiModel> {

            override fun createFromParcel(parcel: Parcel): FlatFeeUiModel {
                return FlatFeeUiModel(value = parcel.readInt())
            }

            override fun newArray(size: Int): Array<FlatFeeUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
