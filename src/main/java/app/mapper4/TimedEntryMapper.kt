/*
 * Builds the bus location UI model from the domain item. It copies latitude, longitude and
 * bearing, and turns the update time into a UI date-time through a DateTimeItem.
 */
package app.mapper4

import app.model2.DateTimeItem
import app.model2.RideUpdateItem
import app.ui.model.BusUpdateUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.UiModel
import org.joda.time.DateTime

class TimedEntryMapper : Mapper<UiModel, Any> {
    override fun convert(model: UiModel): Any = toDomain(model as BusUpdateUiModel.BusLocationUiModel)

    fun toDomain(model: BusUpdateUiModel.BusLocationUiModel): RideUpdateItem.BusUpdateItem.BusLocationItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: RideUpdateItem.BusUpdateItem.BusLocationItem): BusUpdateUiModel.BusLocationUiModel {
        // The Joda DateTime built from updatedAt uses the default time zone and fills both
        // localDate and rawDate, so the UI date-time receives the same instant in both fields.
        val updatedAt = DateTime(model.updatedAt)
        return BusUpdateUiModel.BusLocationUiModel(
            lat = model.lat,
            lng = model.lng,
            bearing = model.bearing,
            updatedAt = ServiceLocator.dateTimeMapper().toModel(
                DateTimeItem(localDate = updatedAt, rawDate = updatedAt)
            )
        )
    }
}
