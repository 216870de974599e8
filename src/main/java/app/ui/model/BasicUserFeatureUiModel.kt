/*
 * Carries one on/off flag for a user feature and writes it into a Parcel as a single int.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class BasicUserFeatureUiModel(val enabled: Boolean) : UiModel, Parcelable {

    class BasicUserFeatureCreator : Parcelable.Creator<BasicUserFeatureUiModel> {
        /**
         * Any non-zero int reads back as true, so a written 1 restores enabled and 0 restores
         * disabled.
         */
        override fun createFromParcel(parcel: Parcel) = BasicUserFeatureUiModel(parcel.readInt() != 0)
        override fun newArray(size: Int): Array<out BasicUserFeatureUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = BasicUserFeatureCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
    }
}
