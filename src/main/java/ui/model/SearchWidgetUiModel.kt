/*
 * UI model for a search widget, carrying only a title that may be null.
 */
package ui.model

import app.ui.model.UiModel

data class SearchWidgetUiModel(
    val title: String?,
) : UiModel
