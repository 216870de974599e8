/*
 * Holds three optional price lines (promo discount, package discount and wallet amount) and writes
 * them to a Parcel. Each one is written as a presence int followed, when present, by its
 * PriceUiModel data, and CREATOR reads them back in the same fixed order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class PriceBreakDownUiModel(
    val promoDiscount: PriceUiModel?,
    val packageDiscount: PriceUiModel?,
    val walletAppliedAmount: PriceUiModel?
) : UiModel, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0/1 marker tells the reader whether price data follows; with promo absent and
        // package present, the stream holds 0, then 1 and the price's int and string.
        if (promoDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promoDiscount.writeToParcel(dest, flags)
        }
        if (packageDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            packageDiscount.writeToParcel(dest, flags)
        }
        if (walletAppliedAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            walletAppliedAmount.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceBreakDownUiModel> {
            // Each readInt consumes a presence marker before deciding whether to read a nested
            // price, so reordering these lines would misalign every later field.
            override fun createFromParcel(parcel: Parcel): PriceBreakDownUiModel = PriceBreakDownUiModel(
                promoDiscount = if (parcel.readInt() == 0) null else PriceUiModel.CREATOR.createFromParcel(parcel),
                packageDiscount = if (parcel.readInt() == 0) null else PriceUiModel.CREATOR.createFromParcel(parcel),
                walletAppliedAmount = if (parcel.readInt() == 0) null else PriceUiModel.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<PriceBreakDownUiModel?> = arrayOfNulls(size)
        }
    }
}
