/*
 * Pairs a required search suggestion id with an optional advanced search suggestion id, and
 * parcels them as two strings in that order.
 */
package app.place

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

data class SelectedPlaceSuggestionInfoUiModel(
    val searchSuggestionId: String,
    val advancedSearchSuggestionId: String?
) : UiModel, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = parcel.run {
        writeString(searchSuggestionId)
        writeString(advancedSearchSuggestionId)
    }

    class SelectedPlaceSuggestionInfoUiModelCreator : Parcelable.Creator<SelectedPlaceSuggestionInfoUiModel> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            SelectedPlaceSuggestionInfoUiModel(
                searchSuggestionId = readString()!!,
                advancedSearchSuggestionId = readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SelectedPlaceSuggestionInfoUiModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedPlaceSuggestionInfoUiModel> =
            SelectedPlaceSuggestionInfoUiModelCreator()
    }
}
