package ui.model

import app.ui.model.UiModel

/**
 * The UI data of the events widget: it carries nothing of its own.
 */
object EventsWidgetUiModel : UiModel
