/*
 * Carries an optional icon and a required text for a trip announcement, and parcels them as two
 * strings, icon first.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TripAnnouncementUiModel(val icon: String?, val text: String) : UiModel, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(icon)
            writeString(text)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripAnnouncementUiModel> = TripAnnouncementCreator()

        class TripAnnouncementCreator : Parcelable.Creator<TripAnnouncementUiModel> {

            override fun createFromParcel(parcel: Parcel): TripAnnouncementUiModel {
                with(parcel) {
                    // Reads icon then text, in the order they were written; the non-null assertion
                    // on text throws a NullPointerException if the parcel holds null there.
                    return TripAnnouncementUiModel(icon = readString(), text = readString()!!)
                }
            }

            override fun newArray(size: Int): Array<TripAnnouncementUiModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
