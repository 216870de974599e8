/*
 * Translates the home and work hiding choice between its data and UI enums in both directions. The
 * two whens are exact inverses, so a value mapped one way and back comes out unchanged.
 */
package app.mapper4

import app.model2.AutoCompleteItem.HideOption
import app.place.AutoCompleteUiModel.HomeWorkVisibility

@Suppress("UNREACHABLE_CODE")
class HideOptionMapper : Mapper<HideOption, HomeWorkVisibility> {
    /**
     * The return type is inferred from the when expression.
     */
    fun toModel(dtoItem: HideOption) = when (dtoItem) {
        HideOption.DONT_HIDE_ANY -> HomeWorkVisibility.DONT_HIDE_ANY
        HideOption.HIDE_HOME -> HomeWorkVisibility.HIDE_HOME
        HideOption.HIDE_WORK -> HomeWorkVisibility.HIDE_WORK
        HideOption.HIDE_BOTH -> HomeWorkVisibility.HIDE_BOTH
    }

    fun toDto(model: HomeWorkVisibility): HideOption = when (model) {
        HomeWorkVisibility.DONT_HIDE_ANY -> HideOption.DONT_HIDE_ANY
        HomeWorkVisibility.HIDE_HOME -> HideOption.HIDE_HOME
        HomeWorkVisibility.HIDE_WORK -> HideOption.HIDE_WORK
        HomeWorkVisibility.HIDE_BOTH -> HideOption.HIDE_BOTH
    }
}
