/*
 * Produces the new-badge screens UI model from the domain options by passing each screen through
 * the screen mapper from ServiceLocator, keeping list order.
 */
package app.mapper4

import app.model2.NewBadgeFeatureProperties
import app.ui.model.NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel
import app.ui.model.UiModel

class ListHolderMapper : Mapper<UiModel, Any> {
    override fun convert(model: UiModel): Any = toDomain(model as NewBadgeScreensUiModel)

    fun toDomain(model: NewBadgeScreensUiModel): NewBadgeFeatureProperties.Options {
        throw UnsupportedOperationException()
    }

    fun toModel(model: NewBadgeFeatureProperties.Options): NewBadgeScreensUiModel {
        // An empty screens list yields a UI model with no screens.
        val screens = model.screens.map { screen ->
            ServiceLocator.screenMapper().toDomain(screen)
        }
        return NewBadgeScreensUiModel(
            screens = screens
        )
    }
}
