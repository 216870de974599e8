/*
 * Wraps an optional branding model and makes it Parcelable. The parcel holds only a presence flag,
 * followed by the branding model's own parcel data when branding exists.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class ConfigUiModel(
    val branding: BrandingUiModel?,
) : UiModel, Parcelable {
    private class ConfigUiModelCreator : Parcelable.Creator<ConfigUiModel> {
        override fun createFromParcel(source: Parcel): ConfigUiModel {
            return ConfigUiModel(
                branding = if (source.readInt() == 0) null else {
                    BrandingUiModel.CREATOR.createFromParcel(source)
                }
            )
        }

        override fun newArray(size: Int): Array<ConfigUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigUiModel> = ConfigUiModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing a lone 0 for null keeps the reader in step: createFromParcel returns null
        // branding on 0 and otherwise hands the parcel to BrandingUiModel.CREATOR.
        if (branding == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            branding.writeToParcel(out, flags)
        }
    }
}
