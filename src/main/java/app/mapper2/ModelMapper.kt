/*
 * Routes booking form entries by their runtime type, in both directions: fields go to
 * ServiceLocator.rootModelMapper and subtitles go to ServiceLocator.stateMapper.
 */
package app.mapper2

import app.form.field.BookingModel
import app.form.field.FormField
import app.form.field.Subtitle
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.ui.form.BookingDomain
import app.ui.form.UiFieldItem
import app.ui.form.SubTitleItem
import app.ui.model.UiModel

class ModelMapper : Mapper<UiModel, Any> {
    /**
     * The cast throws for a UiModel that is not a BookingModel.
     */
    override fun map(model: UiModel): Any = toDomain(model as BookingModel)

    /**
     * Any other subtype reaches the else branch and fails with IllegalStateException.
     */
    fun toDomain(model: BookingModel): BookingDomain = when(model) {
        is FormField -> ServiceLocator.rootModelMapper.toDomain(model)
        is Subtitle -> ServiceLocator.stateMapper.toDomain(model)
        else -> error("Unsupported data type")
    }

    fun toModel(model: BookingDomain): BookingModel = when(model) {
        is UiFieldItem -> ServiceLocator.rootModelMapper.toModel(model)
        is SubTitleItem -> ServiceLocator.stateMapper.toModel(model)
        else -> error("Unsupported data type")
    }
}
