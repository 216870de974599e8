package widget.model

import app.model2.SelectableItem

/**
 * The data of the student tracking widget: it carries nothing of its own.
 */
object ObleVioWidgetItem : SelectableItem
