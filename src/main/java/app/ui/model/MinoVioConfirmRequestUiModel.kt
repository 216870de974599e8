/*
 * Collects the choices for a confirmation request, each of them optional, and parcels them with
 * one presence flag per field. writeToParcel writes int 0 for a missing value, or int 1 followed
 * by the value's own payload. The Creator reads one flag per field, in the same order, and reads
 * the payload only when the flag is nonzero. The nested payment method uses plain nullable strings
 * instead of flags.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class MinoVioConfirmRequestUiModel(
    val pickupLocation: TitledLocation?,
    val dropoffLocation: TitledLocation?,
    val selectedBusType: BusTypeUiModel?,
    val expectedPrice: PriceUiModel?,
    val paymentMethod: PaymentMethodUiModel?,
    val outBoundStartDate: DateTimeUiModel?,
    val inboundStartDate: DateTimeUiModel?
) : UiModel, Parcelable {
    /**
     * The method is required and the reference optional; both are parcelled as strings, which can
     * hold null.
     */
    data class PaymentMethodUiModel(
        val method: String,
        val reference: String?
    ):UiModel, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(method)
            out.writeString(reference)
        }

        class PaymentMethodUiModelCreator : Creator<PaymentMethodUiModel> {
            override fun createFromParcel(parcel: Parcel): PaymentMethodUiModel {
                // method is read with !!, so a parcel whose first string is null fails here with a
                // NullPointerException. writeToParcel never writes one, because method is
                // non-null.
                return PaymentMethodUiModel(
                    method = parcel.readString()!!,
                    reference = parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<PaymentMethodUiModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<PaymentMethodUiModel> = PaymentMethodUiModelCreator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, with only paymentMethod null the stream is: 1, pickup payload, 1, dropoff
     * payload, 1, bus type payload, 1, price payload, 0, 1, outbound payload, 1, inbound payload.
     * The lone 0 has no payload after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        if (pickupLocation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pickupLocation.writeToParcel(out, flags)
        }
        if (dropoffLocation==null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dropoffLocation.writeToParcel(out, flags)
        }
        if (selectedBusType==null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedBusType.writeToParcel(out, flags)
        }
        if (expectedPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            expectedPrice.writeToParcel(out, flags)
        }
        if (paymentMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentMethod.writeToParcel(out, flags)
        }
        if (outBoundStartDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // outBoundStartDate and inboundStartDate share one type. Swapping their order here or
            // in the Creator would not fail; it would silently exchange the two dates.
            outBoundStartDate.writeToParcel(out, flags)
        }
        if (inboundStartDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            inboundStartDate.writeToParcel(out, flags)
        }
    }

    class MinoVioConfirmRequestUiModelCreator : Creator<MinoVioConfirmRequestUiModel> {
        override fun createFromParcel(parcel: Parcel): MinoVioConfirmRequestUiModel {
            // Kotlin evaluates named arguments in the order they are written, so these reads run
            // top to bottom and must match the write order above, even though the names are given.
            return MinoVioConfirmRequestUiModel(
                pickupLocation = if (parcel.readInt() == 0) {
                    null
                } else  TitledLocation.CREATOR.createFromParcel(parcel),
                dropoffLocation = if (parcel.readInt() == 0) {
                    null
                } else  TitledLocation.CREATOR.createFromParcel(parcel),
                selectedBusType = if (parcel.readInt() == 0) {
                    null
                } else BusTypeUiModel.CREATOR.createFromParcel(parcel),
                expectedPrice = if (parcel.readInt() == 0) {
                    null
                } else PriceUiModel.CREATOR.createFromParcel(parcel),
                paymentMethod = if (parcel.readInt() == 0) {
                    null
                } else PaymentMethodUiModel.CREATOR.createFromParcel(parcel),
                outBoundStartDate = if (parcel.readInt() == 0) {
                    null
                } else DateTimeUiModel.CREATOR.createFromParcel(parcel),
                inboundStartDate = if (parcel.readInt() == 0) {
                    null
                } else DateTimeUiModel.CREATOR.createFromParcel(parcel),
            )
        }
        override fun newArray(size: Int): Array<MinoVioConfirmRequestUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<MinoVioConfirmRequestUiModel> = MinoVioConfirmRequestUiModelCreator()
    }
}
