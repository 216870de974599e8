/*
 * A UI model holding a city's id, name and optional display name.
 */
package app.cache.current

import app.ui.model.UiModel

data class CurrentChangedCityUiModel(
    val id: String,
    val name: String,
    val displayedName: String?
) : UiModel
