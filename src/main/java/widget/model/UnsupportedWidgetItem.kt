package widget.model

import app.model2.SelectableItem

/**
 * The data of a widget type the app does not know: it carries nothing of its own.
 */
object UnsupportedWidgetItem : SelectableItem
