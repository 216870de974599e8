package widget.model

import app.model2.SelectableItem

/**
 * The data of the smart suggestions widget: it carries nothing of its own.
 */
object CalsaRenWidgetItem : SelectableItem
