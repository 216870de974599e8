package ui.model

import app.ui.model.UiModel

/**
 * The UI data of the smart suggestions widget: it carries nothing of its own.
 */
object CalsaRenWidgetUiModel : UiModel
