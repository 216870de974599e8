/*
 * Holds a country option for the UI in a form that can be written to a Parcel. The writer and the
 * reader must both use the order id, name, pre-selection flag, code.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

data class SupportedCountryUiModel(
    val id: String,
    val name: String,
    val isPreSelected: Boolean,
    val code: String
) : UiModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if (isPreSelected) 1 else 0)
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SupportedCountryUiModel> {
        override fun createFromParcel(parcel: Parcel): SupportedCountryUiModel {
            // Reading follows the write order exactly; if either side is reordered, id and name,
            // both Strings, swap without an error.
            return SupportedCountryUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SupportedCountryUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
