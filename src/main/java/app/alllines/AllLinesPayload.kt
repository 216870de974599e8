/*
 * Holds a city's full list of lines together with an optional filtered subset.
 */
package app.alllines

import app.ui.model.LineUiModel

data class AllLinesPayload(
    val originalList: List<LineUiModel>,
    val filteredList: List<LineUiModel>?,
    val cityName: String,
    val cityId: String
)
