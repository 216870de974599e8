package app.mapper3

import app.model2.FeaturesItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.FeaturesRemote

class FeaturesRemoteMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(item: FeaturesItem): FeaturesRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(remote: FeaturesRemote): FeaturesItem {
        val mapper = ServiceLocator2.instance
        // The remote field onSptBooking feeds onSpotBooking and requestMinoVio feeds
        // requestMinovio. captainDonation is converted only when the response carries it and
        // otherwise stays null.
        return FeaturesItem(
            allLines = mapper.basicFeaturePropertiesRemoteMapper().toDomain(remote.allLines),
            canTopupWallet = mapper.basicFeaturePropertiesRemoteMapper().toDomain(remote.canTopupWallet),
            exploreFeatured = mapper.basicFeaturePropertiesRemoteMapper().toDomain(remote.exploreFeatured),
            requestMinovio = mapper.basicFeaturePropertiesRemoteMapper().toDomain(remote.requestMinoVio),
            onSpotBooking = mapper.basicFeaturePropertiesRemoteMapper().toDomain(remote.onSptBooking),
            showTripCategories = mapper.tripCategoriesFeatureFlagRemoteMapper().toModel(remote.showTripCategories),
            captainDonation = remote.captainDonation?.let { mapper.captainDonationFeaturePropertiesRemoteMapper().toDomain(it) },
            newBadge = mapper.newBadgeFeaturePropertiesRemoteMapper().toDomain(remote.newBadge),
            aroundOnETAs = mapper.aroundFeaturePropertiesRemoteMapper().toAroundFeaturePropertiesModel(remote.aroundOnETAs),
            travelSuggestions = mapper.basicFeaturePropertiesRemoteMapper().toDomain(remote.travelSuggestions),
            travelAggregatorRides = mapper.basicFeaturePropertiesRemoteMapper().toDomain(remote.travelAggregatorRides)
        )
    }

    /**
     * The cast comes first, so any SelectableItem that is not a FeaturesItem throws
     * ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as FeaturesItem)
    }
}
