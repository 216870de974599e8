/*
 * Converts a whole widget between its UI and domain forms by switching on the widget type and
 * handing the payload to the matching per-type mapper or singleton. Both directions keep the type
 * unchanged, rebuild only the payload, then wrap it with that type. A payload whose class does not
 * fit its type makes most branches throw MissingWidgetDataException. Travel explorer and student
 * tracking ignore the payload, and smart suggestions falls back to its singleton instead of
 * throwing.
 */
package app.widgets.mapping

import app.mapper4.Mapper
import io.galvito.repos.models.widgets.MissingWidgetDataException
import ui.model.AllLinesWidgetUiModel
import ui.model.EventsWidgetUiModel
import ui.model.SearchWidgetUiModel
import ui.model.ServiceLauncherWidgetUiModel
import ui.model.CalsaRenWidgetUiModel
import ui.model.WidgetUiModel
import widget.model.AllLinesWidgetItem
import widget.model.EventsWidgetItem
import widget.model.SearchWidgetItem
import widget.model.ServiceLauncherWidgetItem
import widget.model.CalsaRenWidgetItem
import widget.model.ObleVioWidgetItem
import widget.model.TravelExplorerWidgetItem
import widget.model.WidgetItem
import widget.model.WidgetType

object WidgetMapper : Mapper<WidgetUiModel, WidgetItem> {
    override fun toDomainModel(model: WidgetUiModel): WidgetItem {
        // The when is used as an expression and has no else branch, so every WidgetType value
        // needs a branch here; a newly added type fails compilation until it is mapped.
        val dataModel = when (model.type) {
            WidgetType.SEARCH -> (model.data as? SearchWidgetUiModel)
                ?.let { SearchWidgetMapper.toDomainModel(it) }
                ?: throw MissingWidgetDataException

            WidgetType.SERVICE_LAUNCHER -> (model.data as? ServiceLauncherWidgetUiModel)
                ?.let {
                    ServiceLauncherWidgetMapper.toDomainModel(
                        it,
                    )
                } ?: throw MissingWidgetDataException

            WidgetType.TRAVEL_EXPLORER -> TravelExplorerWidgetItem

            // Events and all-lines payloads carry nothing to copy: the cast only checks the
            // payload kind, and the result is the shared singleton item.
            WidgetType.EVENTS -> (model.data as? EventsWidgetUiModel)
                    ?.let { EventsWidgetItem } ?: throw MissingWidgetDataException
            WidgetType.ALL_LINES -> (model.data as? AllLinesWidgetUiModel)
                    ?.let { AllLinesWidgetItem } ?: throw MissingWidgetDataException
            WidgetType.STUDENT_TRACKING-> ObleVioWidgetItem
            // Smart suggestions never throw: a payload of the wrong kind, or null, still yields
            // the same singleton item, so both outcomes are identical.
            WidgetType.SMART_SUGGESTIONS -> (model.data as? CalsaRenWidgetUiModel)
                ?.let { CalsaRenWidgetItem } ?: CalsaRenWidgetItem

        }
        return WidgetItem(model.type, dataModel)
    }

    fun toUiModel(model: WidgetItem): WidgetUiModel {
        val dataModel = when (model.type) {
            WidgetType.SEARCH -> (model.data as? SearchWidgetItem)
                ?.let { SearchWidgetMapper.toUiModel(it) }
                ?: throw MissingWidgetDataException

            WidgetType.SERVICE_LAUNCHER -> (model.data as? ServiceLauncherWidgetItem)
                ?.let {
                    ServiceLauncherWidgetMapper.toUiModel(
                    it
                )
                }
                ?: throw MissingWidgetDataException

            WidgetType.TRAVEL_EXPLORER -> TravelExplorerWidgetItem

            WidgetType.EVENTS -> (model.data as? EventsWidgetItem)
                    ?.let { EventsWidgetUiModel } ?: throw MissingWidgetDataException
            WidgetType.ALL_LINES -> (model.data as? AllLinesWidgetItem)
                    ?.let { AllLinesWidgetUiModel } ?: throw MissingWidgetDataException
            WidgetType.STUDENT_TRACKING-> ObleVioWidgetItem
            WidgetType.SMART_SUGGESTIONS -> (model.data as? CalsaRenWidgetItem)
                    ?.let { CalsaRenWidgetUiModel } ?: CalsaRenWidgetUiModel
        }
        return WidgetUiModel(model.type, dataModel)
    }
}
