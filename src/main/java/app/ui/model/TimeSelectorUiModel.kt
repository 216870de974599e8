/*
 * Pairs a time with a selected flag for a time picker entry, and writes them to a Parcel in the
 * same order CREATOR reads them: the nested DateTimeUiModel first, then the flag as 1 or 0.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TimeSelectorUiModel(
    val time: DateTimeUiModel,
    val selected: Boolean
) : Parcelable, UiModel {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested time must come first because createFromParcel reads it before the flag int.
        time.writeToParcel(dest, flags)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeSelectorUiModel> {
            override fun createFromParcel(parcel: Parcel): TimeSelectorUiModel = TimeSelectorUiModel(
                time = DateTimeUiModel.CREATOR.createFromParcel(parcel),
                selected = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TimeSelectorUiModel?> = arrayOfNulls(size)
        }
    }
}
