/*
 * Builds the UI new-badge feature settings from the remote properties. The remote value becomes
 * enabled, and options are converted by newBadgeScreensMapper from ServiceLocator only when
 * present, otherwise staying null. toRemote throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.NewBadgeFeatureProperties
import app.ui.model.NewBadgeFeaturePropertiesUiModel
import app.ui.model.UiModel

class SettingMapper : Mapper<NewBadgeFeaturePropertiesUiModel, NewBadgeFeatureProperties> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as NewBadgeFeaturePropertiesUiModel)
    }

    fun toRemote(model: NewBadgeFeaturePropertiesUiModel): NewBadgeFeatureProperties {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: NewBadgeFeatureProperties) =
        NewBadgeFeaturePropertiesUiModel(
            enabled = model.value,
            options = model.options?.let { options ->
                ServiceLocator.newBadgeScreensMapper().toModel(options)
            }
        )
}
