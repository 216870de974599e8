/*
 * Stores a price as an integer rawAmount plus a Currency2, exposes a decimal amount, and writes
 * both to a Parcel as an int and the currency's enum name.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class PriceUiModel(val rawAmount: Int, val currency: Currency2) : UiModel, Parcelable {

    /**
     * Divides by 100.0 to get a decimal, so a rawAmount of 1250 gives 12.5.
     */
    val amount = rawAmount / 100.0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rawAmount)
        // The currency travels by enum name and is restored with valueOf, which throws if the read
        // name matches no Currency2 constant.
        dest.writeString(currency.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceUiModel> {
            override fun createFromParcel(parcel: Parcel): PriceUiModel = PriceUiModel(
                rawAmount = parcel.readInt(),
                currency = Currency2.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<PriceUiModel?> = arrayOfNulls(size)
        }
    }
}
