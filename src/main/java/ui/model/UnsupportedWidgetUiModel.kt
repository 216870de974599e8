package ui.model

import app.ui.model.UiModel

/**
 * The UI data of a widget type the app does not know: it carries nothing of its own.
 */
object UnsupportedWidgetUiModel : UiModel
