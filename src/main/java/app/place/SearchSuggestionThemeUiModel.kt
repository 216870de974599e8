/*
 * Holds the optional colors and icon URL used to style a search suggestion, and carries them
 * across a Parcel. Each of the three colors is written as a 0/1 presence int followed by its own
 * data when present, and the URL comes last as a nullable string. The creator reads the same
 * sequence back in the same order.
 */
package app.place

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.ColorUi
import app.ui.model.UiModel

data class SearchSuggestionThemeUiModel(
    val backgroundColor: ColorUi?,
    val titleColor: ColorUi?,
    val descriptionColor: ColorUi?,
    val iconUrl: String?
) : UiModel, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = parcel.run {
        // Flag 0 means null; flag 1 is followed by the color's own parcel data, which
        // ColorUi.CREATOR reads back.
        if (backgroundColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            backgroundColor.writeToParcel(
                this,
                flags
            )
        }

        if (titleColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            titleColor.writeToParcel(
                this,
                flags
            )
        }

        if (descriptionColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            descriptionColor.writeToParcel(
                this,
                flags
            )
        }

        // writeString accepts null, so the URL needs no presence flag.
        writeString(iconUrl)
    }

    class SearchSuggestionThemeUiModelCreator : Parcelable.Creator<SearchSuggestionThemeUiModel> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // All three colors must be read before the URL, because they come earlier in the
            // parcel.
            val backgroundColor = if (readInt() == 0) {
                null
            } else {
                ColorUi.CREATOR.createFromParcel(this)
            }

            val titleColor = if (readInt() == 0) {
                null
            } else {
                ColorUi.CREATOR.createFromParcel(this)
            }

            val descriptionColor = if (readInt() == 0) {
                null
            } else {
                ColorUi.CREATOR.createFromParcel(this)
            }

            SearchSuggestionThemeUiModel(
                backgroundColor = backgroundColor,
                titleColor = titleColor,
                descriptionColor = descriptionColor,
                iconUrl = readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchSuggestionThemeUiModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchSuggestionThemeUiModel> = SearchSuggestionThemeUiModelCreator()
    }
}
