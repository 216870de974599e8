package ui.model

import app.ui.model.UiModel

/**
 * The UI data of the all-lines widget: it carries nothing of its own.
 */
object AllLinesWidgetUiModel : UiModel
