/*
 * Lists payment method constants, and parcels each one as its name string; CREATOR turns the
 * string back into a constant with valueOf.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

enum class PaymentMethod3 : UiModel, Parcelable {
    CASH,
    CARD,
    FAWRY,
    EBANX,
    MPESA,
    VALU,
    HALAN,
    SYMPL,
    APPLE_PAY,
    WALLET,
    BANK_INSTALLMENTS,
    SOUHOOLA,
    AMAN,
    FORSA,
    PREMIUM,
    CONTACT,
    KIOSK,
    INSTAPAY;

    companion object CREATOR : Parcelable.Creator<PaymentMethod3> {

        override fun createFromParcel(parcel: Parcel): PaymentMethod3 {
            // valueOf throws IllegalArgumentException for an unknown name, so renaming a constant
            // breaks reading any parcel that holds the previous name.
            return PaymentMethod3.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentMethod3?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

}
