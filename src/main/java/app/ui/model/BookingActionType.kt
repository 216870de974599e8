/*
 * Lists the booking actions the UI can act on, and parcels each value as its constant name, which
 * the nested creator turns back into a constant with valueOf.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

enum class BookingActionType : UiModel, Parcelable {
    CANCELLATION_SHEET, BROKEN_PROMISE, MODIFY, MISSED_BOOKING;

    class BookingActionTypeCreator:  Parcelable.Creator<BookingActionType> {
        override fun createFromParcel(parcel: Parcel): BookingActionType {
            // Throws if the string is null or matches no constant, so renaming a constant changes
            // which stored names can be read back.
            return BookingActionType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out BookingActionType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BookingActionTypeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }
}
