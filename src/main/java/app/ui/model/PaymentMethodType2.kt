/*
 * Seventeen selectable payment types that can be passed in a Parcel.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment method types the user can pick. Parcelled by constant name.
 */
enum class PaymentMethodType2 : UiModel, Parcelable {
    CASH, CARD, FAWRY, MPESA, VALU, HALAN, SYMPL, APPLE_PAY, WALLET, BANK_INSTALLMENTS,
    SOUHOOLA, AMAN, FORSA, PREMIUM, CONTACT, KIOSK, INSTAPAY;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion named CREATOR serves as the Parcelable creator. Reading uses valueOf on the
     * stored name, so a missing or renamed constant throws IllegalArgumentException.
     */
    companion object CREATOR : Parcelable.Creator<PaymentMethodType2> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodType2 = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<PaymentMethodType2?> = arrayOfNulls(size)
    }
}
