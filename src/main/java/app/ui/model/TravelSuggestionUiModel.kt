/*
 * Holds a city suggestion with its bounds and converts it into an autocomplete suggestion. It also
 * parcels cityId, name and bounds, in that order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import app.place.AutoCompleteUiModel

data class TravelSuggestionUiModel(
    val cityId: String,
    val name: String,
    val bounds: BoundsUiModel,
) : UiModel, Parcelable {
    /**
     * Builds a CITY-type entry tagged SearchSuggestion, passing cityId as the first positional
     * argument and the same bounds reference.
     */
    fun toSearchSuggestion() = AutoCompleteUiModel(
        cityId,
        title = name,
        bounds = bounds,
        type = AutoCompleteUiModel.SuggestionType.CITY,
        tag = AutoCompleteUiModel.SuggestionTag.SearchSuggestion

    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cityId)
        out.writeString(name)
        bounds.writeToParcel(out, flags)
    }

    class TravelSuggestionUiModelCreator : Creator<TravelSuggestionUiModel> {
        /**
         * The arguments are positional, so the first string read becomes cityId and the second
         * becomes name. !! throws if either was written as null, which the non-null fields rule
         * out.
         */
        override fun createFromParcel(parcel: Parcel): TravelSuggestionUiModel {
            return TravelSuggestionUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                BoundsUiModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TravelSuggestionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<TravelSuggestionUiModel> = TravelSuggestionUiModelCreator()
    }
}
