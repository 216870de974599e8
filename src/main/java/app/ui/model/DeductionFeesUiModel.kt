/*
 * Holds the cancellation and reschedule fees, an optional deducted package seat count and a flag
 * for showing the reschedule call to action, and flattens them to a Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class DeductionFeesUiModel(
    val cancellationFees: PriceUiModel,
    val rescheduleFees: PriceUiModel,
    val deductedPackageSeatCount: Int?,
    val showRescheduleCTA: Boolean
) : UiModel, Parcelable {

    /**
     * True only when both fees are strictly positive, compared on the minor-unit rawAmount;
     * cancellation 500 with reschedule 0 gives false.
     */
    fun hasPositiveFees() = cancellationFees.rawAmount > 0 && rescheduleFees.rawAmount > 0

    override fun toString(): String {
        return "DeductionFeesUiModel(cancellationFees=$cancellationFees, rescheduleFees=$rescheduleFees, " +
                "deductedPackageSeatCount=$deductedPackageSeatCount, showRescheduleCTA=$showRescheduleCTA)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        cancellationFees.writeToParcel(dest, flags)
        rescheduleFees.writeToParcel(dest, flags)
        // A nullable Int is stored as a presence int (0 absent, 1 present) followed by the value,
        // which createFromParcel checks before reading the count.
        if (deductedPackageSeatCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deductedPackageSeatCount)
        }
        dest.writeInt(if (showRescheduleCTA) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeductionFeesUiModel> {
            // Each nested PriceUiModel read consumes its own int and string, so field order here
            // must match writeToParcel exactly or later reads shift.
            override fun createFromParcel(parcel: Parcel): DeductionFeesUiModel = DeductionFeesUiModel(
                cancellationFees = PriceUiModel.CREATOR.createFromParcel(parcel),
                rescheduleFees = PriceUiModel.CREATOR.createFromParcel(parcel),
                deductedPackageSeatCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                showRescheduleCTA = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<DeductionFeesUiModel?> = arrayOfNulls(size)
        }
    }
}
