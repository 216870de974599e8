/*
 * Sealed set of reservation list items: a day header that holds a DateTimeUiModel, and a
 * reservation row with pickup and dropoff text, direction and shift time. Each subtype has its own
 * creator. The parcel carries no marker for which subtype was written, so a reader must already
 * know the concrete type.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

sealed class ReservationUiModel : UiModel, Parcelable {
    /**
     * Its only field is the nested DateTimeUiModel, written inline and read back through
     * DateTimeUiModel.CREATOR.
     */
    data class ReservationsDayUiModel(val reservationDay: DateTimeUiModel) : ReservationUiModel() {
        companion object {
            @JvmField
            val CREATOR = ReservationsDayCreator()
        }

        class ReservationsDayCreator : Parcelable.Creator<ReservationsDayUiModel> {
            override fun createFromParcel(p0: Parcel) =
                ReservationsDayUiModel(DateTimeUiModel.CREATOR.createFromParcel(p0))

            override fun newArray(p0: Int): Array<ReservationsDayUiModel?> {
                return arrayOfNulls(p0)
            }
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents() = 0
        override fun writeToParcel(p0: Parcel, p1: Int) {
            reservationDay.writeToParcel(p0, p1)
        }


    }

    data class ReservationDetailsUiModel(
        val id: String,
        val pickUpText: String,
        val dropOffText: String,
        val direction: Direction,
        val shiftTime: DateTimeUiModel,
    ) : ReservationUiModel() {
        companion object {
            @JvmField
            val CREATOR = ReservationDetailsCreator()
        }

        class ReservationDetailsCreator : Parcelable.Creator<ReservationDetailsUiModel> {
            /**
             * The order must match writeToParcel: three strings, the direction's enum name, then
             * the inline DateTimeUiModel. valueOf throws for an unknown direction name.
             */
            override fun createFromParcel(p0: Parcel): ReservationDetailsUiModel {
                return ReservationDetailsUiModel(
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    Direction.valueOf(p0.readString()!!),
                    DateTimeUiModel.CREATOR.createFromParcel(p0)
                )
            }

            override fun newArray(p0: Int): Array<ReservationDetailsUiModel?> {
                return arrayOfNulls(p0)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(p0: Parcel, p1: Int) {
            p0.writeString(id)
            p0.writeString(pickUpText)
            p0.writeString(dropOffText)
            // Direction is stored by name, so a renamed constant cannot be read from a parcel
            // written with the old name.
            p0.writeString(direction.name)
            shiftTime.writeToParcel(p0, p1)
        }

    }
}
