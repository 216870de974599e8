/*
 * Holds a trip's fare breakdown (final, base, convenience, seats base and an optional promo
 * discount) and flattens it into a Parcel. The four required prices are written back to back,
 * followed by a presence flag and the discount, and TravelTripFareDetailsCreator reads them in
 * that same order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TravelTripFareDetailsUiModel(
    val finalFare: PriceUiModel,
    val baseFare: PriceUiModel,
    val convenienceFee: PriceUiModel,
    val seatsBaseFare: PriceUiModel,
    val promoDiscount: PriceUiModel?
) : UiModel, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each price is written inline with no class header, so the reader calls
            // PriceUiModel.CREATOR for each one in this order; swapping two lines would swap the
            // amounts without any error.
            finalFare.writeToParcel(dest, flags)
            baseFare.writeToParcel(dest, flags)
            convenienceFee.writeToParcel(dest, flags)
            seatsBaseFare.writeToParcel(dest, flags)
            // Writes 0 for no discount, or 1 followed by the amount, so the reader can tell
            // whether a PriceUiModel follows.
            when (promoDiscount) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    promoDiscount.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TravelTripFareDetailsUiModel> =
            TravelTripFareDetailsCreator()
    }

    class TravelTripFareDetailsCreator : Parcelable.Creator<TravelTripFareDetailsUiModel> {

        /**
         * With a discount, the parcel holds four prices, the int 1 and a fifth price; without one,
         * it holds four prices and the int 0.
         */
        override fun createFromParcel(parcel: Parcel): TravelTripFareDetailsUiModel {
            with(parcel) {
                return TravelTripFareDetailsUiModel(
                    finalFare = PriceUiModel.CREATOR.createFromParcel(parcel),
                    baseFare = PriceUiModel.CREATOR.createFromParcel(parcel),
                    convenienceFee = PriceUiModel.CREATOR.createFromParcel(parcel),
                    seatsBaseFare = PriceUiModel.CREATOR.createFromParcel(parcel),
                    promoDiscount = if (readInt() == 0) null
                    else PriceUiModel.CREATOR.createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<TravelTripFareDetailsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
