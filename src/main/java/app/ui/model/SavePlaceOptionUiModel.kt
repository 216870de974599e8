/*
 * Describes one save-place option: a title, an optional subtitle, a SavedPlaceTag, an optional
 * icon int and an optional place, all parcelled by hand. The nullable icon and place each get a 0
 * or 1 presence flag before their value. The strings rely on the null handling of writeString.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.ui.model.SavedPlaceUiModel.SavedPlaceTag

data class SavePlaceOptionUiModel(
    val title: String,
    val subtitle: String? = null,
    val tag: SavedPlaceTag,
    val icon: Int? = null,
    val place: SavedPlaceUiModel? = null,
) : UiModel, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.run {
            // The title must be non-null, and !! throws if a null string was written.
            readString()!!
        },
        parcel.run {
            readString()
        },
        parcel.run {
            // The tag is sent as its enum name, and valueOf throws if that name is not a
            // SavedPlaceTag constant.
            SavedPlaceTag.valueOf(readString()!!)
        },
        parcel.run {
            // This reads the presence flag first, and only a flag of 1 is followed by the icon.
            // For example, icon 42 is written as 1, 42 and no icon as a single 0.
            if (readInt() == 0) null else readInt()
        },
        parcel.run {
            // parcelableCreator gets the creator for SavedPlaceUiModel and reads the place inline
            // with no class name, which matches place.writeToParcel.
            if (readInt() == 0) null else parcelableCreator<SavedPlaceUiModel>().createFromParcel(this)
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(subtitle)
            writeString(tag.name)
            if (icon == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(icon)
            }
            if (place == null) writeInt(0)
            else {
                writeInt(1)
                place.writeToParcel(this, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavePlaceOptionUiModel> {

        override fun createFromParcel(parcel: Parcel): SavePlaceOptionUiModel? =
            parcel.run { SavePlaceOptionUiModel(this) }

        override fun newArray(parcel: Int): Array<SavePlaceOptionUiModel?> = arrayOfNulls(parcel)
    }
}
