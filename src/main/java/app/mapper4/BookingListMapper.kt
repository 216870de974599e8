/*
 * Converts a trip config item into its UI model by passing each field to the shared mappers held
 * in Mappers, leaving optional fields null when absent.
 */
package app.mapper4

import app.model2.TripConfigItem
import app.ui.model.TripConfigUiModel

class BookingListMapper : Mapper<TripConfigItem, TripConfigUiModel> {
    fun toDomain(model: TripConfigUiModel): TripConfigItem {
        throw UnsupportedOperationException()
    }

    /**
     * The constructor arguments are positional. The commuter package, promotions, fare breakdown
     * and cancellation policy are mapped only when present and are otherwise passed as null.
     */
    fun toModel(model: TripConfigItem): TripConfigUiModel {
        return TripConfigUiModel(
            Mappers.userDebtMapper.toModel(model.userDebtItem),
            model.paymentOptions.map { Mappers.paymentOptionMapper.toModel(it) },
            Mappers.tripInfoMapper.toModel(model.tripInfo),
            model.commuterPackageConfig?.let { Mappers.commuterPackageConfigMapper.toDomain(it) },
            model.promotions?.map { Mappers.promoCodeMapper.toModel(it) },
            model.fareBreakdown?.let { Mappers.routeMapper4.toModel(it) },
            model.cancellationPolicy?.let { Mappers.cancellationPolicyMapper.toDomain(it) },
        )
    }
}
