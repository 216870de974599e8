/*
 * Holds a selectable city for the UI in a form that can be written to a Parcel. writeToParcel and
 * createFromParcel must handle id, name and the selection flag in the same order, or the fields
 * come back swapped.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

data class SupportedCityUiModel(
    val id: String,
    val name: String,
    val isSelected: Boolean
) : UiModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The Boolean is stored as 1 or 0, and createFromParcel reads any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportedCityUiModel> {
        override fun createFromParcel(parcel: Parcel): SupportedCityUiModel {
            return SupportedCityUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SupportedCityUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
