/*
 * Maps a call to action both ways, converting the action through callToActionTypeMapper from
 * ServiceLocator (toData outward, toModel inward) and copying the title as is. convert takes the
 * UI-to-remote path.
 */
package app.mapper4

import app.model2.CallToActionItem
import app.ui.model.CallToActionUiModel
import app.ui.model.UiModel

class TokenMapper : Mapper<CallToActionUiModel, CallToActionItem> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as CallToActionUiModel)
    }

    fun toRemote(model: CallToActionUiModel) =
        CallToActionItem(
            action = ServiceLocator.callToActionTypeMapper().toData(model.action),
            title = model.title
        )

    fun toDomain(model: CallToActionItem) =
        CallToActionUiModel(
            action = ServiceLocator.callToActionTypeMapper().toModel(model.action),
            title = model.title
        )
}
