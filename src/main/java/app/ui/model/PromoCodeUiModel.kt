/*
 * Describes a promo code for display and writes its fields into a Parcel in a fixed order, with an
 * int flag showing whether an expiry date follows. The creator reads fields back in the same
 * order, so writeToParcel and createFromParcel must change together.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class PromoCodeUiModel(val id: String,
                            val code: String,
                            val description: String,
                            val remainingTrips: Int,
                            val expiryDate: DateTimeUiModel?,
                            var errorMessage: String? = null) : UiModel, Parcelable {

    class PromoCodeUiModelCreator : Parcelable.Creator<PromoCodeUiModel> {
        override fun createFromParcel(parcel: Parcel) = PromoCodeUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else DateTimeUiModel.CREATOR.createFromParcel(parcel),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<out PromoCodeUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = PromoCodeUiModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(code)
        out.writeString(description)
        out.writeInt(remainingTrips)
        if (expiryDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            expiryDate.writeToParcel(out, flags)
        }
        // Written last and may be null; readString gives that null back in the creator.
        out.writeString(errorMessage)
    }
}
