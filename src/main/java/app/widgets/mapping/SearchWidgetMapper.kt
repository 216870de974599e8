/*
 * Converts search widget data between the UI model and the domain item in both directions,
 * carrying only the title across each time.
 */
package app.widgets.mapping

import app.mapper4.Mapper
import ui.model.SearchWidgetUiModel
import widget.model.SearchWidgetItem

object SearchWidgetMapper
    : Mapper<SearchWidgetUiModel, SearchWidgetItem> {
    override fun toDomainModel(model: SearchWidgetUiModel): SearchWidgetItem {
        return SearchWidgetItem(model.title)
    }

    fun toUiModel(model: SearchWidgetItem): SearchWidgetUiModel {
        return SearchWidgetUiModel(model.title)
    }
}
