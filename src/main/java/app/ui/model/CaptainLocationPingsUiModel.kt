/*
 * Carries one Long, inRide, for the UI and writes it to an Android Parcel as a single long. The
 * creator reads it back from the same position, and equality and hashing depend only on that
 * value.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

class CaptainLocationPingsUiModel(
    val inRide: Long
) : UiModel, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(inRide)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaptainLocationPingsUiModel> = CaptainLocationPingsCreator()
    }

    class CaptainLocationPingsCreator : Parcelable.Creator<CaptainLocationPingsUiModel> {
        /**
         * Reads exactly the one long that writeToParcel wrote, so any field added later must be
         * written and read in the same order.
         */
        override fun createFromParcel(source: Parcel) = CaptainLocationPingsUiModel(source.readLong())
        override fun newArray(size: Int): Array<CaptainLocationPingsUiModel?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        return "CaptainLocationPingsUiModel(inRide=$inRide)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaptainLocationPingsUiModel) return false

        if (inRide != other.inRide) return false

        return true
    }

    override fun hashCode(): Int {
        return inRide.hashCode()
    }
}
