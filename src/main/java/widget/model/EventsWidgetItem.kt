package widget.model

import app.model2.SelectableItem

/**
 * The data of the events widget: it carries nothing of its own.
 */
object EventsWidgetItem : SelectableItem
