/*
 * Holds an address with its location and optional id for the UI and flattens it into a Parcel;
 * writeToParcel and the creator must keep the order id, location, address.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class AddressUiModel(val id: String?, val coords: LocationUiModel, val address: String) :
    UiModel, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The location is written inline with no class header, so the creator reads it back
        // through LocationUiModel.CREATOR at this exact position.
        coords.writeToParcel(dest, flags)
        dest.writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressUiModel> = AddressCreator()

        class AddressCreator : Parcelable.Creator<AddressUiModel> {

            override fun createFromParcel(parcel: Parcel): AddressUiModel {
                return AddressUiModel(
                    id = parcel.readString(),
                    coords = LocationUiModel.CREATOR.createFromParcel(parcel),
                    address = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AddressUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
