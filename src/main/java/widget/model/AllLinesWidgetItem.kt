package widget.model

import app.model2.SelectableItem

/**
 * The data of the all-lines widget: it carries nothing of its own.
 */
object AllLinesWidgetItem : SelectableItem
