/*
 * Builds the UI model for a trip day from its domain item. The day's date and each of its time
 * selectors pass through the date-time mapper taken from ServiceLocator, and the selectors keep
 * their list order.
 */
package app.mapper4

import app.model2.TripDayItem
import app.ui.model.TimeSelectorUiModel
import app.ui.model.TripDayUiModel
import app.ui.model.UiModel

class ItemListMapper : Mapper<UiModel, Any> {
    override fun convert(model: UiModel): Any = toDomain(model as TripDayUiModel)

    fun toDomain(model: TripDayUiModel): TripDayItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TripDayItem): TripDayUiModel {
        val date = ServiceLocator.dateTimeMapper().toModel(model.date)
        // Every selector is created with selected set to false, so an empty list of time selectors
        // gives an empty list.
        val timeSelector = model.timeSelectors.map { oneTimeSelector ->
            TimeSelectorUiModel(
                time = ServiceLocator.dateTimeMapper().toModel(oneTimeSelector),
                selected = false
            )
        }
        return TripDayUiModel(
            date,
            timeSelector
        )
    }
}
