/*
 * Selects the cities whose id matches and deselects all the others, returning a new list; entries
 * that need no change are reused as they are.
 */
package changecountry

import app.model.SupportedCityUiModel

fun List<SupportedCityUiModel>.selectCity(selectedCityId: String?): List<SupportedCityUiModel> {
    // A null id keeps the current selection and returns this same list.
    if (selectedCityId == null) return this
    return this.map { cityInfo ->
        if (cityInfo.isSelected && cityInfo.id != selectedCityId) {
            cityInfo.copy(isSelected = false)
        } else if (cityInfo.id == selectedCityId && !cityInfo.isSelected) {
            cityInfo.copy(isSelected = true)
        } else {
            cityInfo
        }
    }
}
