/*
 * Holds an optional original price, an optional pre-multiplier price and an optional multiplier
 * type, and writes them to a Parcel. Each field gets a 0/1 presence int and then its data when
 * present: prices use PriceUiModel's own format, and the multiplier type is written as its enum
 * name. CREATOR reads all three back in the same order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class PricingDataUiModel(
    val originalPrice: PriceUiModel?,
    val preMultiplierPrice: PriceUiModel?,
    val multiplierType: MultiplierType?
) : UiModel, Parcelable {

    override fun toString(): String {
        return "PricingDataUIModel(originalPrice=$originalPrice, preMultiplierPrice=$preMultiplierPrice, multiplierType=$multiplierType)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (originalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            originalPrice.writeToParcel(dest, flags)
        }
        if (preMultiplierPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preMultiplierPrice.writeToParcel(dest, flags)
        }
        // The enum is written by name, so renaming a MultiplierType constant breaks reading
        // parcels written under the old name, because valueOf throws on unknown names.
        if (multiplierType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(multiplierType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PricingDataUiModel> {
            // The presence marker is always read first, and valueOf or the nested creator runs
            // only when it is nonzero, which keeps the stream aligned.
            override fun createFromParcel(parcel: Parcel): PricingDataUiModel = PricingDataUiModel(
                originalPrice = if (parcel.readInt() == 0) null else PriceUiModel.CREATOR.createFromParcel(parcel),
                preMultiplierPrice = if (parcel.readInt() == 0) null else PriceUiModel.CREATOR.createFromParcel(parcel),
                multiplierType = if (parcel.readInt() == 0) null else MultiplierType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<PricingDataUiModel?> = arrayOfNulls(size)
        }
    }
}
