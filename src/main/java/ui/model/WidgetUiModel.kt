/*
 * Generic widget entry that pairs a WidgetType with untyped data that may be null.
 */
package ui.model

import app.ui.model.UiModel
import widget.model.WidgetType

data class WidgetUiModel(
    val type: WidgetType,
    val data: Any?,
) : UiModel
