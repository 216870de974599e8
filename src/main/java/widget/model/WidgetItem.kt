/*
 * A selectable item pairing a WidgetType with data of any type, which may be null.
 */
package widget.model

import app.model2.SelectableItem

data class WidgetItem(
    val type: WidgetType,
    val data: Any?,
) : SelectableItem
