/*
 * Writes the three strings in constructor order and reads them back in the same order. All three
 * are strings, so a reordered write or constructor parameter would swap parts without any error.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A phone number kept as its three parts; countryCode (the dialling code) is not the same as
 * regionCode (the country's region code). Parcelled in constructor order.
 */
data class PhoneNumber(
    val nationalNumber: String,
    val countryCode: String,
    val regionCode: String
) : UiModel, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nationalNumber)
        parcel.writeString(countryCode)
        parcel.writeString(regionCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhoneNumber> {
        /**
         * Each non-null assertion throws if the parcel holds a null string in that position.
         */
        override fun createFromParcel(parcel: Parcel): PhoneNumber = PhoneNumber(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PhoneNumber?> = arrayOfNulls(size)
    }
}
