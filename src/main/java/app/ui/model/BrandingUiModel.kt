/*
 * Carries a nullable title and image URL, and writes both into a Parcel so the model can be passed
 * between Android components.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class BrandingUiModel(val title: String?, val image_url: String?) : UiModel, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(image_url)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BrandingUiModel> {
            override fun createFromParcel(source: Parcel): BrandingUiModel {
                // Reads the two strings in the same order writeToParcel wrote them; either one may
                // come back null.
                return BrandingUiModel(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<BrandingUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
