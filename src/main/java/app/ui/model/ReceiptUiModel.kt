/*
 * Carries a receipt's payment method and its price lines, and moves them through a Parcel.
 * writeToParcel writes the payment method, then eight required prices in declaration order, then
 * the two optional prices, each behind an int flag. createFromParcel must read in exactly that
 * order, because a Parcel holds no field names. Equality and hashing cover every field, and a null
 * optional price hashes to 0.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

class ReceiptUiModel(
    val paymentMethod: PaymentMethodType2,
    val total: PriceUiModel,
    val baseFare: PriceUiModel,
    val promotion: PriceUiModel,
    val credit: PriceUiModel,
    val debt: PriceUiModel,
    val extraPaid: PriceUiModel,
    val commuterPackageDiscount: PriceUiModel,
    val rescheduleFee: PriceUiModel,
    val packagePrice: PriceUiModel?,
    val serviceFee: PriceUiModel?
) : UiModel, Parcelable {
    companion object CREATOR : Parcelable.Creator<ReceiptUiModel> {

        /**
         * Each argument reads the next values from the parcel, so the argument order is the wire
         * format. For each optional price an int is read first, and a price is read only when that
         * int is non-zero; otherwise the field is null.
         */
        override fun createFromParcel(parcel: Parcel): ReceiptUiModel {
            return ReceiptUiModel(
                PaymentMethodType2.CREATOR!!.createFromParcel(parcel),
                PriceUiModel.CREATOR!!.createFromParcel(parcel),
                PriceUiModel.CREATOR!!.createFromParcel(parcel),
                PriceUiModel.CREATOR!!.createFromParcel(parcel),
                PriceUiModel.CREATOR!!.createFromParcel(parcel),
                PriceUiModel.CREATOR!!.createFromParcel(parcel),
                PriceUiModel.CREATOR!!.createFromParcel(parcel),
                PriceUiModel.CREATOR!!.createFromParcel(parcel),
                PriceUiModel.CREATOR!!.createFromParcel(parcel),
                parcel.readInt().takeIf { it != 0 }
                    ?.let { PriceUiModel.CREATOR!!.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }
                    ?.let { PriceUiModel.CREATOR!!.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<ReceiptUiModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        paymentMethod.writeToParcel(out, flags)
        total.writeToParcel(out, flags)
        baseFare.writeToParcel(out, flags)
        promotion.writeToParcel(out, flags)
        credit.writeToParcel(out, flags)
        debt.writeToParcel(out, flags)
        extraPaid.writeToParcel(out, flags)
        commuterPackageDiscount.writeToParcel(out, flags)
        rescheduleFee.writeToParcel(out, flags)
        // A flag of 0 means null with nothing after it, and 1 means a price follows. For example,
        // a null packagePrice with a serviceFee set writes 0, then 1, then the service fee's own
        // fields.
        packagePrice.apply {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Inside apply, this is the non-null PriceUiModel, so this call runs the price's
                // own writer, not the receipt's.
                writeToParcel(out, flags)
            }
        }
        // Uses the same flag scheme as packagePrice; it is written last, so it is also read last.
        serviceFee.apply {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                writeToParcel(out, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiptUiModel) return false

        if (paymentMethod != other.paymentMethod) return false
        if (total != other.total) return false
        if (baseFare != other.baseFare) return false
        if (promotion != other.promotion) return false
        if (credit != other.credit) return false
        if (debt != other.debt) return false
        if (extraPaid != other.extraPaid) return false
        if (commuterPackageDiscount != other.commuterPackageDiscount) return false
        if (rescheduleFee != other.rescheduleFee) return false
        if (packagePrice != other.packagePrice) return false
        // Nullable prices compare with ==, so two nulls are equal and null never equals a price.
        return serviceFee == other.serviceFee
    }

    override fun hashCode(): Int {
        var result = paymentMethod.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + baseFare.hashCode()
        result = 31 * result + promotion.hashCode()
        result = 31 * result + credit.hashCode()
        result = 31 * result + debt.hashCode()
        result = 31 * result + extraPaid.hashCode()
        result = 31 * result + commuterPackageDiscount.hashCode()
        result = 31 * result + rescheduleFee.hashCode()
        // A null price adds 0, so two receipts that are equal with null prices also get equal
        // hashes.
        result = 31 * result + (packagePrice?.hashCode() ?: 0)
        result = 31 * result + (serviceFee?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReceiptUiModel(paymentMethod=$paymentMethod, total=$total, baseFare=$baseFare, promotion=$promotion, credit=$credit, debt=$debt, extraPaid=$extraPaid, commuterPackageDiscount=$commuterPackageDiscount, rescheduleFee=$rescheduleFee, packagePrice=$packagePrice, serviceFee=$serviceFee)"
    }
}
