/*
 * Holds one cancellation feedback choice as an id plus its displayed text. Equality and hashing
 * use both fields, and Parcel support writes them as two strings in a fixed order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

class CancelBookingFeedbackOptionsUiModel(val id: String, val optionText: String) : UiModel, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(optionText)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelBookingFeedbackOptionsUiModel) return false

        if (id != other.id) return false
        if (optionText != other.optionText) return false

        return true
    }

    /**
     * Combines the two string hashes with the usual 31 multiplier, so equal id and text always
     * give equal hashes, matching equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + optionText.hashCode()
        return result
    }

    override fun toString(): String {
        return "CancelBookingFeedbackOptionsUiModel(id=$id, optionText=$optionText)"
    }

    companion object CREATOR : Parcelable.Creator<CancelBookingFeedbackOptionsUiModel> {
        /**
         * Reads the id before the option text, mirroring writeToParcel; swapping either side would
         * silently exchange the two values, and a missing string throws at the !! check.
         */
        override fun createFromParcel(parcel: Parcel): CancelBookingFeedbackOptionsUiModel {
            return CancelBookingFeedbackOptionsUiModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CancelBookingFeedbackOptionsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
