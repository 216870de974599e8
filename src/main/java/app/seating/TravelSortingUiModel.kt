/*
 * Holds the sort choices for search results as a filter option group and adds the code of the
 * default option. It writes them to a Parcel as the default code, then a count, then each option
 * in turn. CREATOR reads that same layout back and rebuilds the list with exactly the number of
 * options written.
 */
package app.seating

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

data class TravelSortingUiModel(
    val defaultOption: String,
    override var filterOptions: List<TravelSearchFilterOptionUiModel>
) : TravelFilterOptionsUIModel(filterOptions), Parcelable, UiModel {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(defaultOption)
            // The count must come before the options because they follow one another with no
            // separator; the reader loops that many times, so a count of 0 gives an empty list.
            writeInt(filterOptions.size)
            filterOptions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TravelSortingUiModel> {
        override fun createFromParcel(parcel: Parcel) = TravelSortingUiModel(
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<TravelSearchFilterOptionUiModel>(size).apply {
                        repeat(size) {
                            add(TravelSearchFilterOptionUiModel.createFromParcel(parcel))
                        }
                    }
                }
        )

        override fun newArray(size: Int): Array<TravelSortingUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
