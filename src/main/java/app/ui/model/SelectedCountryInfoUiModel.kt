/*
 * Holds a country's id, name and region code for the UI, and parcels them as three strings in a
 * fixed order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class SelectedCountryInfoUiModel(val id: String, val name: String, val regionCode: String) :
    UiModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(regionCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedCountryInfoUiModel> =
            object : Parcelable.Creator<SelectedCountryInfoUiModel> {
                // Reads the strings in the order writeToParcel wrote them. A null string makes the
                // !! throw a NullPointerException.
                override fun createFromParcel(parcel: Parcel): SelectedCountryInfoUiModel {
                    return SelectedCountryInfoUiModel(
                        id = parcel.readString()!!,
                        name = parcel.readString()!!,
                        regionCode = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<SelectedCountryInfoUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
