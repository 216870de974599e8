/*
 * Pairs a payment method with a validity flag. The method's own parcel data comes first and is
 * followed by valid as 1 or 0, so the creator must read the method before that int.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentOptionUiModel(
    val method: PaymentMethodUiModel,
    val valid: Boolean
) : UiModel, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        method.writeToParcel(parcel, flags)
        parcel.writeInt(
            when (valid) {
                true -> 1
                false -> 0
            }
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOptionUiModel> = PaymentOptionCreator()
    }

    class PaymentOptionCreator : Parcelable.Creator<PaymentOptionUiModel> {
        override fun createFromParcel(parcel: Parcel): PaymentOptionUiModel {
            return with(parcel) {
                PaymentOptionUiModel(
                    method = PaymentMethodUiModel.CREATOR.createFromParcel(this),
                    valid = readInt() != 0
                )

            }
        }

        override fun newArray(size: Int): Array<PaymentOptionUiModel?> {
            return arrayOfNulls(size)
        }

    }
}
