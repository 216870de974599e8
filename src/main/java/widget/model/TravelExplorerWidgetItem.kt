package widget.model

import app.model2.SelectableItem

/**
 * The data of the travel explorer widget: it carries nothing of its own.
 */
object TravelExplorerWidgetItem : SelectableItem
