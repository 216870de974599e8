/*
 * Mapper for unsupported widgets whose only conversion, UI model to domain item, always throws
 * UnsupportedOperationException instead of building an item.
 */
package app.widgets.mapping

import app.mapper4.Mapper
import widget.model.UnsupportedWidgetItem
import ui.model.UnsupportedWidgetUiModel

class UnsupportedWidgetMapper
    : Mapper<UnsupportedWidgetUiModel, UnsupportedWidgetItem> {
    override fun toDomainModel(model: UnsupportedWidgetUiModel): UnsupportedWidgetItem {
        throw UnsupportedOperationException()
    }
}
