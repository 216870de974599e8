/*
 * Builds the trip info UI model from the domain item. Trip price, category type, lock time and
 * service fee go through mappers from ServiceLocator, while seats count, lateness, service
 * category and the fee-applied flag are copied as they are.
 */
package app.mapper4

import app.model2.TripInfoItem
import app.ui.model.DynamicRideInfoUiModel
import app.ui.model.TripCategoryInfoUiModel
import app.ui.model.TripInfoUiModel
import app.ui.model.UiModel

class ProfileMapper : Mapper<UiModel, Any> {
    override fun convert(model: UiModel): Any = toDomain(model = model as TripInfoUiModel)

    fun toDomain(model: TripInfoUiModel): TripInfoItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TripInfoItem): TripInfoUiModel {
        val tripPrice = ServiceLocator.tripPriceMapper().toDomain(model.tripPrice)
        val availableSeatsCount = model.availableSeatsCount
        val rating = model.rating
        val busLateness = model.busLateness
        // Only the trip category type is converted; the service category type is passed through
        // unchanged.
        val tripCategoryInfo = TripCategoryInfoUiModel(
            tripCategoryType = ServiceLocator.tripCategoryMapper().toModel(model.tripCategoryInfo.tripCategoryType),
            serviceCategoryType = model.tripCategoryInfo.serviceCategoryType
        )
        // Dynamic ride info is optional: when the item has none, the UI model gets null rather
        // than a default.
        val dynamicRideInfo = model.dynamicRideInfoItem?.let { dynamicRideInfoItem ->
            DynamicRideInfoUiModel(
                lockTime = ServiceLocator.dateTimeMapper().toModel(dynamicRideInfoItem.lockTime),
                isLocked = dynamicRideInfoItem.isLocked
            )
        }
        // The fee stays null when it is absent, whatever the value of isServiceFeeApplied, which
        // is copied separately.
        val serviceFee = model.serviceFee?.let { serviceFee ->
            ServiceLocator.priceMapper().toModel(serviceFee)
        }
        return TripInfoUiModel(
            tripPrice = tripPrice,
            availableSeatsCount = availableSeatsCount,
            busLateness = busLateness,
            tripCategoryInfo = tripCategoryInfo,
            dynamicRideInfo = dynamicRideInfo,
            serviceFee = serviceFee,
            isServiceFeeApplied = model.isServiceFeeApplied
        )
    }
}
