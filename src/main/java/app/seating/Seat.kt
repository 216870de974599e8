/*
 * Models each cell of a multi-level seating grid by column, row and level, as either an empty
 * space or a labeled seat that is vacant or booked. Each concrete class writes its fields to an
 * Android Parcel and its CREATOR reads them back in the same order, so both sides must change
 * together. LabeledSeat derives a SeatAvailability from the subtype and the two vacant-seat flags.
 */
package app.seating

import android.os.Parcel
import android.os.Parcelable
import app.seating.SeatAvailability.AVAILABLE
import app.seating.SeatAvailability.BELONGS_TO_OTHER_FARE_CLASS
import app.seating.SeatAvailability.SELECTED
import app.seating.SeatAvailability.UNAVAILABLE
import app.ui.model.UiModel

/**
 * The coordinates are open so that each subclass can override them with its own constructor
 * properties.
 */
sealed class Seat(open val column: Int, open val row: Int, open val level: Int) : UiModel, Parcelable {

    class EmptySpace(
        override val column: Int,
        override val row: Int,
        override val level: Int,
    ) : Seat(column, row, level),
        Parcelable {

        /**
         * The write order of column, row and level must match the read order in
         * EmptySpaceCreator.createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(column)
            out.writeInt(row)
            out.writeInt(level)
        }

        override fun describeContents(): Int = 0

        /**
         * EmptySpace is not a data class, so equality is written by hand: two instances are equal
         * only when all three coordinates match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmptySpace) return false

            if (column != other.column) return false
            if (row != other.row) return false
            if (level != other.level) return false

            return true
        }

        /**
         * This matches equals by combining the same three fields with multiplier 31. For example,
         * column 1, row 2 and level 3 give (1*31+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = column
            result = 31 * result + row
            result = 31 * result + level
            return result
        }

        override fun toString(): String {
            return "EmptySpace(column=$column, row=$row, level=$level)"
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EmptySpace> = EmptySpaceCreator()
        }

        class EmptySpaceCreator : Parcelable.Creator<EmptySpace> {
            override fun createFromParcel(parcel: Parcel): EmptySpace {
                // Kotlin evaluates arguments left to right, so the three reads map to column, row
                // and level in the order they were written.
                return EmptySpace(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<EmptySpace?> {
                return arrayOfNulls(size)
            }
        }

    }

    sealed class LabeledSeat(
        open val id: String,
        override val column: Int,
        override val row: Int,
        override val level: Int,
        open val label: String,
    ) : Seat(column, row, level) {
        /**
         * Precedence matters here: a booked seat is always UNAVAILABLE. A vacant seat flagged for
         * another fare class reports BELONGS_TO_OTHER_FARE_CLASS even when isSelected is true. The
         * when needs no else because LabeledSeat is sealed with exactly these two subclasses.
         */
        fun getAvailability(): SeatAvailability {
            return when (this) {
                is BookedSeat -> UNAVAILABLE

                is VacantSeat -> when {
                    belongsToOtherFareClass -> BELONGS_TO_OTHER_FARE_CLASS

                    isSelected -> SELECTED

                    else -> AVAILABLE
                }
            }
        }


        data class VacantSeat(
            override val id: String,
            override val column: Int,
            override val row: Int,
            override val level: Int,
            override val label: String,
            val fareClassId: String,
            val isSelected: Boolean = false,
            val belongsToOtherFareClass: Boolean = false
        ) : LabeledSeat(id, column, row, level, label), Parcelable {

            /**
             * The booleans are stored as ints 1 or 0. The field order here must stay identical to
             * the argument order in VacantSeatCreator.createFromParcel.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(id)
                out.writeInt(column)
                out.writeInt(row)
                out.writeInt(level)
                out.writeString(label)
                out.writeString(fareClassId)
                out.writeInt(if (isSelected) 1 else 0)
                out.writeInt(if (belongsToOtherFareClass) 1 else 0)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<VacantSeat> = VacantSeatCreator()
            }

            class VacantSeatCreator : Parcelable.Creator<VacantSeat> {
                override fun createFromParcel(parcel: Parcel): VacantSeat {
                    // Each readString()!! throws if the parcel holds a null string at that
                    // position. The final two reads turn any nonzero int back into true.
                    return VacantSeat(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<VacantSeat?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class BookedSeat(
            override val id: String,
            override val column: Int,
            override val row: Int,
            override val level: Int,
            override val label: String
        ) : LabeledSeat(id, column, row, level, label), Parcelable {

            /**
             * The field order is the same as VacantSeat's first five fields, but without the fare
             * class and flag fields.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(id)
                out.writeInt(column)
                out.writeInt(row)
                out.writeInt(level)
                out.writeString(label)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<BookedSeat> = BookedSeatCreator()
            }

            class BookedSeatCreator : Parcelable.Creator<BookedSeat> {
                override fun createFromParcel(parcel: Parcel): BookedSeat {
                    // The reads must follow the five writes in writeToParcel exactly.
                    return BookedSeat(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<BookedSeat?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
