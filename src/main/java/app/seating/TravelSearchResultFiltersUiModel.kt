/*
 * Bundles the pickup, drop-off, departure time, operator, price range and sorting filters of a
 * trip search. From them it derives a count of active filters, a comparison that ignores small
 * price changes, and a deep copy. isFiltersApplied is computed once at construction from
 * countActiveFilters, so it does not follow later changes to the nested filters, such as option
 * selection. Parcelling writes the four option groups as parcelables and then the price range and
 * sorting inline, and CREATOR reads them back in that same order.
 */
package app.seating

import android.os.Parcel
import android.os.Parcelable
import app.ext.toInt
import app.ui.model.UiModel
import kotlinx.parcelize.parcelableCreator

data class TravelSearchResultFiltersUiModel(
    val pickupStations: TravelFilterOptionsUIModel,
    val dropOffStation: TravelFilterOptionsUIModel,
    val departureTime: TravelFilterOptionsUIModel,
    val operatorFilter: TravelFilterOptionsUIModel,
    val priceRangeFilter: TravelPriceRangeFilterUIModel,
    val sorting: TravelSortingUiModel
) : Parcelable, UiModel {
    val isFiltersApplied: Boolean = countActiveFilters() > 0
    /**
     * The four option groups are copied through nestedCopy, and each sorting option is copied, so
     * toggling isSelected on the result's sort options leaves this instance unchanged. The price
     * range copy keeps the same selected minimum and maximum.
     */
    fun deepCopy(
    ): TravelSearchResultFiltersUiModel {
        return copy(
                pickupStations = pickupStations.nestedCopy(),
                dropOffStation = dropOffStation.nestedCopy(),
                departureTime = departureTime.nestedCopy(),
                operatorFilter = operatorFilter.nestedCopy(),
                priceRangeFilter = priceRangeFilter.copy(
                        selectedMinimum = priceRangeFilter.selectedMinimum,
                        selectedMaximum = priceRangeFilter.selectedMaximum
                ),
                sorting = sorting.copy(sorting.defaultOption, sorting.filterOptions.map { it.copy() })
        )
    }

    /**
     * Sums the toInt() of one check per filter group. Sorting counts when the selected option's
     * code differs from defaultOption; because a null code never equals the non-null
     * defaultOption, it also counts when no sort option is selected.
     */
    fun countActiveFilters(): Int {
        return (departureTime.selectedLabels.isNotEmpty().toInt() +
                operatorFilter.selectedLabels.isNotEmpty().toInt() +
                (pickupStations.findSelectedStation() != null).toInt() +
                (dropOffStation.findSelectedStation() != null).toInt() +
                (priceRangeFilter.isMinimumChanged || priceRangeFilter.isMaximumChanged).toInt() +
                (sorting.findSelectedStation()
                        ?.code != sorting.defaultOption).toInt())
    }

    // Prices only count as different when they differ in whole hundreds.
    fun isEquivalentTo(otherFilters: TravelSearchResultFiltersUiModel): Boolean {
        // Each price is divided by 100 and truncated before comparing. A minimum of 250 against
        // 299 gives 2 and 2, so the prices match, while 299 against 300 gives 2 and 3, so they
        // differ.
        if (otherFilters.dropOffStation.findSelectedStation() != dropOffStation.findSelectedStation() ||
                otherFilters.pickupStations.findSelectedStation() != pickupStations.findSelectedStation() ||
                otherFilters.departureTime.selectedLabels != departureTime.selectedLabels ||
                otherFilters.operatorFilter.selectedLabels != operatorFilter.selectedLabels ||
                otherFilters.priceRangeFilter.selectedMinimum.div(100f).toInt() != priceRangeFilter.selectedMinimum.div(100f).toInt() ||
                otherFilters.priceRangeFilter.selectedMaximum.div(100f).toInt() != priceRangeFilter.selectedMaximum.div(100f).toInt() ||
                otherFilters.sorting.findSelectedStation() != sorting.findSelectedStation()
        ) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "TravelSearchResultFiltersUIModel(pickupStations=$pickupStations, dropOffStation=$dropOffStation, departureTime=$departureTime, operatorFilter=$operatorFilter, priceRangeFilter=$priceRangeFilter, sorting=$sorting)"
    }

    /**
     * The price range and sorting are written without a parcelable type header, so
     * createFromParcel must call their creators directly and keep this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {

            writeParcelable(pickupStations, flags)
            writeParcelable(dropOffStation, flags)
            writeParcelable(departureTime, flags)
            writeParcelable(operatorFilter, flags)
            priceRangeFilter.writeToParcel(parcel, flags)
            sorting.writeToParcel(parcel, flags)
        }
    }


    override fun describeContents(): Int {

        return 0
    }

    companion object CREATOR : Parcelable.Creator<TravelSearchResultFiltersUiModel> {
        /**
         * readParcelable looks up each group's creator with this class's class loader. The price
         * range goes through the parcelize creator and sorting through TravelSortingUiModel's
         * companion.
         */
        override fun createFromParcel(parcel: Parcel) = TravelSearchResultFiltersUiModel(
                parcel.readParcelable(TravelSearchResultFiltersUiModel::class.java.classLoader),
                parcel.readParcelable(TravelSearchResultFiltersUiModel::class.java.classLoader),
                parcel.readParcelable(TravelSearchResultFiltersUiModel::class.java.classLoader),
                parcel.readParcelable(TravelSearchResultFiltersUiModel::class.java.classLoader),
                parcelableCreator<TravelPriceRangeFilterUIModel>().createFromParcel(parcel),
                TravelSortingUiModel.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TravelSearchResultFiltersUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
