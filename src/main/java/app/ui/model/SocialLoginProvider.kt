package app.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Lists the social login providers and parcels each one by its constant name. Renaming a constant
 * changes what is written, and the creator's valueOf throws on any name that no longer matches a
 * constant.
 */
enum class SocialLoginProvider : Parcelable, UiModel {
    Facebook,
    Google;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString (this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialLoginProvider> = SocialLoginProviderCreator()
    }

    class SocialLoginProviderCreator: Parcelable.Creator<SocialLoginProvider> {
        override fun createFromParcel(parcel: Parcel): SocialLoginProvider {
            val name = parcel.readString()!!
            return SocialLoginProvider.valueOf(name)
        }

        override fun newArray(size: Int): Array<SocialLoginProvider?> {
            return arrayOfNulls(size)
        }
    }

}
