/*
 * Holds a carrier's name, logo, rating and optional phone number for display, and lets it be
 * written to and restored from an Android Parcel. writeToParcel and
 * CarrierCreator.createFromParcel must handle fields in the same order: name, logo, rating, then a
 * presence flag, followed by the phone when present. CREATOR is exposed as a static field so the
 * Android framework can find it when unparcelling.
 */
package app.travel.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.PhoneNumber
import app.ui.model.UiModel

class CarrierWithPhoneNumberUiModel(
    val name: String,
    val logo: String,
    private val rating: Double,
    private val phone: PhoneNumber?
) : UiModel, Parcelable {
    class CarrierCreator : Parcelable.Creator<CarrierWithPhoneNumberUiModel> {
        override fun createFromParcel(parcel: Parcel): CarrierWithPhoneNumberUiModel {
            return CarrierWithPhoneNumberUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CarrierWithPhoneNumberUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(logo)
        out.writeDouble(rating)
        // The presence flag must come before the phone, because createFromParcel reads this int
        // first to decide whether to parse a PhoneNumber at all.
        if (phone == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            phone.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CarrierWithPhoneNumberUiModel) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (logo != other.logo) {
            return false
        }
        if (rating != other.rating) {
            return false
        }
        if (phone != other.phone) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CarrierWithPhoneNumberUiModel(name=$name, logo=$logo, rating=$rating, phone=$phone)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarrierWithPhoneNumberUiModel> = CarrierCreator()
    }
}
