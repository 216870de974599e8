/*
 * Describes a payment method and works out the method kind from type and the card brand from
 * cardType. Parcelling writes each nullable field after an int flag, 1 when a value follows and 0
 * when none does. The creator must read the flags and values in exactly the order writeToParcel
 * writes them.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodUiModel(
    val cardId: String? = null,
    val type: PaymentMethodType2,
    val cardType: CardBrandModel? = null,
    val cardMaskedNumber: String? = null,
    var isDefault: Boolean,
    var isAuthorized: Boolean? = false,
    val maxAmount: Int?,
    val minAmount: Int?,
    val isPayOnBusAvailable: Boolean = false
) : Parcelable, UiModel {

    fun hasPayOnBus(): Boolean = isPayOnBusAvailable
    fun isCash(): Boolean = type == PaymentMethodType2.CASH
    fun isMpesa(): Boolean = type == PaymentMethodType2.MPESA
    fun isValu(): Boolean = type == PaymentMethodType2.VALU
    /**
     * The brand checks look only at cardType, whatever type holds.
     */
    fun isVisa(): Boolean = cardType == CardBrandModel.VISA
    fun isMastercard(): Boolean = cardType == CardBrandModel.MASTERCARD
    fun isOther(): Boolean = cardType == CardBrandModel.OTHER

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString (cardId)
        type.writeToParcel(this, flags)
        // The brand is stored by its enum name, so the creator's valueOf fails if a written name
        // no longer exists.
        cardType?.let {
            writeInt (1)
            writeString(it.name)
        } ?: writeInt(0)
        writeString (cardMaskedNumber)
        writeInt (if (isDefault) 1 else 0)
        // Keeps three states: null writes 0, false writes 1 then 0, and true writes 1 then 1.
        isAuthorized?.let {
            writeInt (1)
            writeInt (if (it) 1 else 0)
        } ?: writeInt (0)
        // A maxAmount of 500 writes 1 then 500, while null writes 0 alone, and minAmount is
        // written the same way.
        maxAmount?.let {
            writeInt (1)
            writeInt (it)
        } ?: writeInt (0)
        minAmount?.let {
            writeInt (1)
            writeInt (it)
        } ?: writeInt (0)
        writeInt (if (isPayOnBusAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodUiModel> = PaymentMethodCreator()
    }

    class PaymentMethodCreator: Parcelable.Creator<PaymentMethodUiModel> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodUiModel {
            return with(parcel) {
                PaymentMethodUiModel(
                    cardId = readString(),
                    type = PaymentMethodType2.CREATOR.createFromParcel(parcel),
                    cardType = if (readInt() == 0) null else CardBrandModel.valueOf(readString()!!),
                    cardMaskedNumber = readString(),
                    isDefault = readInt() != 0,
                    isAuthorized = if (readInt() == 0) null else readInt() != 0,
                    maxAmount = if (readInt() == 0) null else readInt(),
                    minAmount = if (readInt() == 0) null else readInt(),
                    isPayOnBusAvailable = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<PaymentMethodUiModel?> {
            return arrayOfNulls(size)
        }

    }
}
