/*
 * Converts service launcher widget data between its UI model and domain item in both directions by
 * copying the user's city name; no other field is carried across.
 */
package app.widgets.mapping

import app.mapper4.Mapper
import ui.model.ServiceLauncherWidgetUiModel
import widget.model.ServiceLauncherWidgetItem

object ServiceLauncherWidgetMapper
    : Mapper<ServiceLauncherWidgetUiModel, ServiceLauncherWidgetItem> {
    override fun toDomainModel(
        model: ServiceLauncherWidgetUiModel,
    ): ServiceLauncherWidgetItem {
        return ServiceLauncherWidgetItem(model.userCityName)
    }

    fun toUiModel(
        model: ServiceLauncherWidgetItem,
    ): ServiceLauncherWidgetUiModel {
        return ServiceLauncherWidgetUiModel(model.userCityName)
    }
}
