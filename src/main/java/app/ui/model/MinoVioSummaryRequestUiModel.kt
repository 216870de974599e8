/*
 * Bundles the inputs for a MinoVio summary request (pickup and dropoff places, bus type, outbound
 * date and an optional inbound date) and flattens them into a Parcel. writeToParcel and the
 * creator handle the fields in one fixed order, and each field's write style must match its read
 * style.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import app.place.SelectedPlaceUiModel

data class MinoVioSummaryRequestUiModel(
    val pickupLocation: SelectedPlaceUiModel,
    val dropoffLocation: SelectedPlaceUiModel,
    val selectedBusType: BusTypeUiModel,
    val outBoundStartDate: DateTimeUiModel,
    val inboundStartDate: DateTimeUiModel?
) : Parcelable, UiModel {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeParcelable stores the class name along with the data, so the reader needs a
            // class loader to find that class again.
            writeParcelable(pickupLocation, flags)
            writeParcelable(dropoffLocation, flags)
            // These are written inline with no class header, and the creator matches this by
            // calling each CREATOR directly.
            selectedBusType.writeToParcel(dest, flags)
            outBoundStartDate.writeToParcel(dest, flags)
            // 0 marks a missing inbound date, and 1 is followed by the date; the reader treats any
            // nonzero flag as present.
            when (inboundStartDate) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    inboundStartDate.writeToParcel(dest, flags)
                }
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MinoVioSummaryRequestUiModel> =
            MinoVioSummaryRequestCreator()

        class MinoVioSummaryRequestCreator :
            Parcelable.Creator<MinoVioSummaryRequestUiModel> {

            override fun createFromParcel(parcel: Parcel): MinoVioSummaryRequestUiModel {
                with(parcel) {
                    return MinoVioSummaryRequestUiModel(
                        pickupLocation = readParcelable(
                            MinoVioSummaryRequestUiModel::class.java.classLoader
                        )!!,
                        dropoffLocation = readParcelable(
                            MinoVioSummaryRequestUiModel::class.java.classLoader
                        )!!,
                        selectedBusType = BusTypeUiModel.CREATOR.createFromParcel(parcel),
                        outBoundStartDate = DateTimeUiModel.CREATOR.createFromParcel(parcel),
                        inboundStartDate = if (readInt() == 0) null
                        else DateTimeUiModel.CREATOR.createFromParcel(parcel)
                    )
                }
            }

            override fun newArray(size: Int): Array<MinoVioSummaryRequestUiModel?> {
                return arrayOfNulls(size)
            }
        }

    }

}
