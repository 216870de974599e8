/*
 * Carries a color as a float alpha plus integer blue, red and green channels, and makes it
 * Parcelable through a private creator exposed as CREATOR.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class ColorUi(
    val alpha: Float,
    val blue: Int,
    val red: Int,
    val green: Int
) : UiModel, Parcelable {
    private class ColorUiCreator : Parcelable.Creator<ColorUi> {
        override fun createFromParcel(source: Parcel): ColorUi {
            return ColorUi(
                alpha = source.readFloat(),
                blue = source.readInt(),
                red = source.readInt(),
                green = source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ColorUi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorUi> = ColorUiCreator()
    }

    override fun describeContents() = 0

    /**
     * Values go out as alpha, blue, red, green, and createFromParcel reads that same sequence,
     * because a Parcel stores no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(alpha)
        out.writeInt(blue)
        out.writeInt(red)
        out.writeInt(green)
    }
}
