/*
 * Marks an autocomplete entry as a pickup or a drop-off point, and makes the enum Parcelable by
 * writing its constant name and reading it back through valueOf.
 */
package app.autocomplete.processor

import android.os.Parcel
import android.os.Parcelable

enum class PickupDropoffType : Parcelable {
    PICKUP,
    DROPOFF;

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int = 0

    class PickupDropoffTypeCreator : Parcelable.Creator<PickupDropoffType> {
        override fun createFromParcel(parcel: Parcel): PickupDropoffType {
            // Throws if the string read is null or names no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PickupDropoffType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupDropoffType> = PickupDropoffTypeCreator()
    }
}
