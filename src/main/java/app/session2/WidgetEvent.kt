/*
 * Events a widget can raise, either removing a widget of a given type or requesting a search.
 */
package app.session2

import widget.model.WidgetType

internal sealed class WidgetEvent {
    data class OnRemoveWidget(val widgetType : WidgetType) : WidgetEvent()
    object SearchRequested : WidgetEvent()
}
