package app.mapper3

import app.model2.FeaturesItem
import app.model2.SelectableItem
import io.galvito.cache.models.FeaturesCache

class FeaturesCacheMapper : ItemMapper<SelectableItem, Any> {

    /**
     * Only captainDonation is nullable; every other flag is converted unconditionally. The domain
     * field requestMinovio maps to the cache field requestMinoVio despite the differing
     * case.
     */
    fun toCache(item: FeaturesItem): FeaturesCache {
        // The locator instance is fetched once per call, but each field still asks it for its own
        // sub-mapper.
        val mapper = ServiceLocator2.instance
        return FeaturesCache(
            allLines = mapper.basicFeaturePropertiesCacheMapper().toCache(item.allLines),
            canTopupWallet = mapper.basicFeaturePropertiesCacheMapper().toCache(item.canTopupWallet),
            exploreFeatured = mapper.basicFeaturePropertiesCacheMapper().toCache(item.exploreFeatured),
            requestMinoVio = mapper.basicFeaturePropertiesCacheMapper().toCache(item.requestMinovio),
            onSpotBooking = mapper.basicFeaturePropertiesCacheMapper().toCache(item.onSpotBooking),
            showTripCategories = mapper.tripCategoriesFeatureFlagCacheMapper().toCache(item.showTripCategories),
            captainDonation = item.captainDonation?.let { mapper.captainDonationPropertiesCacheMapper().toCache(it) },
            newBadge = mapper.newBadgeFeaturePropertiesCacheMapper().toCache(item.newBadge),
            aroundOnETAs = mapper.aroundFeaturePropertiesCacheMapper().toAroundFeaturePropertiesCache(item.aroundOnETAs),
            travelSuggestions = mapper.basicFeaturePropertiesCacheMapper().toCache(item.travelSuggestions),
            travelAggregatorRides = mapper.basicFeaturePropertiesCacheMapper().toCache(item.travelAggregatorRides)
        )
    }

    /**
     * Reverses toCache: the cache field requestMinoVio fills the domain field requestMinovio, and
     * a null captainDonation stays null instead of reaching its sub-mapper.
     */
    fun toDomain(cache: FeaturesCache): FeaturesItem {
        val mapper = ServiceLocator2.instance
        return FeaturesItem(
            allLines = mapper.basicFeaturePropertiesCacheMapper().toDomain(cache.allLines),
            canTopupWallet = mapper.basicFeaturePropertiesCacheMapper().toDomain(cache.canTopupWallet),
            exploreFeatured = mapper.basicFeaturePropertiesCacheMapper().toDomain(cache.exploreFeatured),
            requestMinovio = mapper.basicFeaturePropertiesCacheMapper().toDomain(cache.requestMinoVio),
            onSpotBooking = mapper.basicFeaturePropertiesCacheMapper().toDomain(cache.onSpotBooking),
            showTripCategories = mapper.tripCategoriesFeatureFlagCacheMapper().toModel(cache.showTripCategories),
            captainDonation = cache.captainDonation?.let { mapper.captainDonationPropertiesCacheMapper().toModel(it) },
            newBadge = mapper.newBadgeFeaturePropertiesCacheMapper().toDomain(cache.newBadge),
            aroundOnETAs = mapper.aroundFeaturePropertiesCacheMapper().toAroundFeaturePropertiesModel(cache.aroundOnETAs),
            travelSuggestions = mapper.basicFeaturePropertiesCacheMapper().toDomain(cache.travelSuggestions),
            travelAggregatorRides = mapper.basicFeaturePropertiesCacheMapper().toDomain(cache.travelAggregatorRides)
        )
    }

    /**
     * The cast runs before any conversion, so any SelectableItem that is not a FeaturesItem throws
     * ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any {
        return toCache(item as FeaturesItem)
    }
}
