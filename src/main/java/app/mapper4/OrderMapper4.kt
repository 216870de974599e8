/*
 * Assembles a FeaturesUiModel from a FeaturesItem by passing each feature field through a
 * sub-mapper taken from ServiceLocator.
 */
package app.mapper4

import app.model2.FeaturesItem
import app.ui.model.FeaturesUiModel

class OrderMapper4 : Mapper<FeaturesUiModel, FeaturesItem> {
    fun toModel(model: FeaturesItem): FeaturesUiModel {
        // Seven fields go through identifierMapper(), while showTripCategories, newBadge,
        // aroundOnETAs and captainDonation each use their own mapper. settingMapper,
        // bookingListMapper2 and nestedRecordMapper are read as properties, not called. Only
        // captainDonation is null-checked: a null value stays null. The item field requestMinovio
        // fills the UI field requestMinoVio.
        return FeaturesUiModel(
            allLines = ServiceLocator.identifierMapper().toModel(model.allLines),
            canTopupWallet = ServiceLocator.identifierMapper().toModel(model.canTopupWallet),
            exploreFeatured = ServiceLocator.identifierMapper().toModel(model.exploreFeatured),
            requestMinoVio = ServiceLocator.identifierMapper().toModel(model.requestMinovio),
            onSpotBooking = ServiceLocator.identifierMapper().toModel(model.onSpotBooking),
            showTripCategories = ServiceLocator.tripCategoriesFeatureFlagMapper().toModel(model.showTripCategories),
            newBadge = ServiceLocator.settingMapper.toDomain(model.newBadge),
            aroundOnETAs = ServiceLocator.bookingListMapper2.toModel(model.aroundOnETAs),
            captainDonation = model.captainDonation?.let { ServiceLocator.nestedRecordMapper.toModel(it) },
            travelAggregatorRides = ServiceLocator.identifierMapper().toModel(model.travelAggregatorRides),
            travelSuggestions = ServiceLocator.identifierMapper().toModel(model.travelSuggestions),
        )
    }

    fun toDto(model: FeaturesUiModel): FeaturesItem {
        throw UnsupportedOperationException()
    }
}
