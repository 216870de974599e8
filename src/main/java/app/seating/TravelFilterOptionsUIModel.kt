/*
 * Parcelable holder of a mutable filter option list, with helpers to copy it and read selected
 * options.
 */
package app.seating

import android.os.Parcelable
import app.ui.model.UiModel
import kotlinx.parcelize.Parcelize

@Parcelize
open class TravelFilterOptionsUIModel(
    open var filterOptions: List<TravelSearchFilterOptionUiModel>
) : Parcelable, UiModel {
    fun copy(filterOptions: List<TravelSearchFilterOptionUiModel>): TravelFilterOptionsUIModel =
        TravelFilterOptionsUIModel(filterOptions)

    /**
     * Unlike copy(), which reuses the given options, this also copies each option.
     */
    fun nestedCopy(): TravelFilterOptionsUIModel = copy(filterOptions.map { it.copy() })

    fun findSelectedStation(): TravelSearchFilterOptionUiModel? =
        filterOptions
            .firstOrNull {
                // The all-stations option is skipped, so null results when only it is selected.
                it.isSelected && it.code != "ALL_STATIONS_CODE"
            }

    val selectedLabels: List<String> get() =
        filterOptions.filter { it.isSelected }.map { it.code }
}
