/*
 * A selectable widget item carrying only an optional title, null by default.
 */
package widget.model

import app.model2.SelectableItem

data class SearchWidgetItem(
    val title: String? = null,
) : SelectableItem
