/*
 * Builds the UI trip announcement from a domain announcement. The icon and text are passed
 * positionally, so their order must match the UI constructor's parameters.
 */
package app.mapper4

import app.model2.TripAnnouncementItem
import app.ui.model.TripAnnouncementUiModel
import app.ui.model.UiModel

class RangeMapper2 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as TripAnnouncementUiModel)

    fun toDomain(model: TripAnnouncementUiModel): TripAnnouncementItem {
        throw UnsupportedOperationException()
    }

    fun toApi(item: TripAnnouncementItem): TripAnnouncementUiModel {
        return TripAnnouncementUiModel(
            item.icon,
            item.text
        )
    }

}
