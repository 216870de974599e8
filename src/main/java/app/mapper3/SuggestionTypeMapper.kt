/*
 * Translates the remote smart-suggestion location type into the domain recent-search location
 * type: STATION maps to STATION and COORDS maps to COORDS. The exhaustive when must be extended
 * for each new remote constant. The domain-to-remote direction always throws.
 */
package app.mapper3

import app.model2.HomeSmartSuggestionItem.SuggestionData.RecentSearchSuggestionData
import io.galvito.remote.api.models.HomeSmartSuggestionRemote

internal class SuggestionTypeMapper : ItemMapper<RecentSearchSuggestionData.LocationType, HomeSmartSuggestionRemote.SuggestionData.Type> {
	fun toDomain(model: HomeSmartSuggestionRemote.SuggestionData.Type): RecentSearchSuggestionData.LocationType {
		return when (model) {
			HomeSmartSuggestionRemote.SuggestionData.Type.STATION -> RecentSearchSuggestionData.LocationType.STATION
			HomeSmartSuggestionRemote.SuggestionData.Type.COORDS -> RecentSearchSuggestionData.LocationType.COORDS
		}
	}

	override fun mapFromItem(model: RecentSearchSuggestionData.LocationType): HomeSmartSuggestionRemote.SuggestionData.Type {
		throw UnsupportedOperationException()
	}
}
