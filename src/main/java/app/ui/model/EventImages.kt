/*
 * Pairs a portrait and a landscape image string and parcels them as two strings in that order,
 * which createFromParcel reads back in the same order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class EventImages(
    val portrait: String,
    val landscape: String,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(portrait)
        parcel.writeString(landscape)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EventImagesUiModel(portrait=$portrait, landscape=$landscape)"
    }

    companion object CREATOR : Parcelable.Creator<EventImages> {
        override fun createFromParcel(parcel: Parcel): EventImages {
            // Arguments are evaluated left to right, so the first read fills portrait; a null
            // string makes the non-null cast throw.
            return EventImages(parcel.readString() as String, parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<EventImages?> {
            return arrayOfNulls(size)
        }
    }
}
