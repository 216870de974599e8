/*
 * Parcelable price summary for a trip: three required prices, an optional cross-sell package
 * price, a breakdown, an optional service-fee flag and an optional service fee. Each nullable
 * field is written as an Int presence marker, 0 for null and 1 otherwise, with the value following
 * only when present. The creator reads markers and values in the same order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TripPriceUiModel(
    val totalPrice: PriceUiModel,
    val subtotalPrice: PriceUiModel,
    val amountToPay: PriceUiModel,
    val packageCrossSellPrice: PriceUiModel?,
    val priceBreakDown: PriceBreakDownUiModel,
    val isServiceFeeApplied: Boolean?,
    val serviceFee: PriceUiModel?
) : UiModel, Parcelable {
    companion object {
        @JvmField
        val CREATOR = TripPriceCreator()
    }

    class TripPriceCreator : Parcelable.Creator<TripPriceUiModel> {
        /**
         * Kotlin evaluates constructor arguments left to right, so these reads follow parcel
         * order. For isServiceFeeApplied the first readInt is the presence marker and the second
         * is the value: 1 then 0 gives false, and a lone 0 gives null.
         */
        override fun createFromParcel(p0: Parcel): TripPriceUiModel {
            return TripPriceUiModel(
                PriceUiModel.CREATOR.createFromParcel(p0),
                PriceUiModel.CREATOR.createFromParcel(p0),
                PriceUiModel.CREATOR.createFromParcel(p0),
                if (p0.readInt() == 0) null else PriceUiModel.CREATOR.createFromParcel(p0),
                PriceBreakDownUiModel.CREATOR.createFromParcel(p0),
                if (p0.readInt() == 0) null else p0.readInt() != 0,
                if (p0.readInt() != 0) PriceUiModel.CREATOR.createFromParcel(p0) else null
            )
        }

        override fun newArray(p0: Int): Array<TripPriceUiModel?> {
            return arrayOfNulls(p0)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(p0: Parcel, p1: Int) {
        totalPrice.writeToParcel(p0, p1)
        subtotalPrice.writeToParcel(p0, p1)
        amountToPay.writeToParcel(p0, p1)
        if (packageCrossSellPrice == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            packageCrossSellPrice.writeToParcel(p0, p1)
        }
        priceBreakDown.writeToParcel(p0, p1)
        // The nullable Boolean takes two Ints, presence and then 1 or 0; null writes only the
        // single 0.
        if (isServiceFeeApplied == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            p0.writeInt(if (isServiceFeeApplied) 1 else 0)
        }
        if (serviceFee == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            serviceFee.writeToParcel(p0, p1)
        }
    }
}
