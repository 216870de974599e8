/*
 * Holds one selectable filter or sort option with its title, code, description, optional time
 * window and a mutable selection flag, and turns it into and back from an Android Parcel. Equality
 * and hashing cover all six fields, including isSelected, so toggling the selection changes how an
 * option compares. CREATOR must read fields in exactly the order writeToParcel writes them.
 */
package app.seating

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.DateTimeUiModel
import app.ui.model.UiModel

class TravelSearchFilterOptionUiModel(
    val title: String,
    val code: String,
    val description: String,
    val from: DateTimeUiModel? = null,
    val to: DateTimeUiModel? = null,
    var isSelected: Boolean = false
) : Parcelable, UiModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravelSearchFilterOptionUiModel) return false

        if (title != other.title) return false
        if (code != other.code) return false
        if (description != other.description) return false
        if (from != other.from) return false
        if (to != other.to) return false
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TravelSearchResultFiltersOptionUIModel(title=$title, code=$code, description=$description, from=$from, to=$to, isSelected=$isSelected)"
    }


    /**
     * Gives a new instance so isSelected can change without touching this one; the from and to
     * objects are passed by reference, not duplicated.
     */
    fun copy() = TravelSearchFilterOptionUiModel(title, code, description, from, to, isSelected)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(code)
            writeString(description)
            // A 0 or 1 marker comes before each optional time so the reader knows whether a
            // DateTimeUiModel follows; a null value writes only the 0.
            if (from == null) writeInt(0);
            else from.run {
                writeInt(1)
                writeToParcel(parcel, flags)
            }
            if (to == null) writeInt(0);
            else to.run {
                writeInt(1)
                writeToParcel(parcel, flags)
            }
            writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TravelSearchFilterOptionUiModel> {
        /**
         * Each readString()!! throws if that string was written as null, and a marker read as 0
         * gives null without reading a DateTimeUiModel.
         */
        override fun createFromParcel(parcel: Parcel) = TravelSearchFilterOptionUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else DateTimeUiModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DateTimeUiModel.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<TravelSearchFilterOptionUiModel?> {
            return arrayOfNulls(size)
        }
    }


}
