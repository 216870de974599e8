package app.mapper4

import app.model2.SearchSmartSuggestionItem
import app.place.AutoCompleteUiModel
import app.ui.model.LocationUiModel
import app.ui.model.UiModel

class SearchHistoryMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as AutoCompleteUiModel)
    }

    fun toRemote(model: AutoCompleteUiModel): SearchSmartSuggestionItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: SearchSmartSuggestionItem): AutoCompleteUiModel {
        // Only recent searches and events are accepted; any other source throws
        // UnsupportedOperationException before the model is built.
        val tag = when (model.source) {
            // A recent search that is also a saved place is tagged Saved, otherwise Recent.
            SearchSmartSuggestionItem.SmartSuggestionSource.RECENT_SEARCH ->
                if (model.isSavedPlace)
                    AutoCompleteUiModel.SuggestionTag.Saved
                else
                    AutoCompleteUiModel.SuggestionTag.Recent

            SearchSmartSuggestionItem.SmartSuggestionSource.EVENT ->
                AutoCompleteUiModel.SuggestionTag.Event

            else -> throw UnsupportedOperationException()
        }
        return AutoCompleteUiModel(
            id =
                when (model.type) {
                    // Stations are identified by placeId, which must be non-null; coordinate
                    // points use the suggestion's own id.
                    SearchSmartSuggestionItem.SmartSuggestionType.STATION -> model.placeId!!
                    SearchSmartSuggestionItem.SmartSuggestionType.COORDS -> model.id
                },
            recentSearchId = model.id,
            title =
                when (model.type) {
                    // A coordinate point without a name falls back to its formatted location, so
                    // it needs a name or a location; a station needs a name.
                    SearchSmartSuggestionItem.SmartSuggestionType.COORDS ->
                        model.name ?: ApiMapper.formatLocation(model.location!!)

                    SearchSmartSuggestionItem.SmartSuggestionType.STATION -> model.name!!
                },
            subtitle = model.description,
            location =
                when (model.type) {
                    // Coordinate points must carry a location, which becomes the UI latitude and
                    // longitude; stations get none.
                    SearchSmartSuggestionItem.SmartSuggestionType.STATION -> null
                    SearchSmartSuggestionItem.SmartSuggestionType.COORDS -> {
                        val coordinates = model.location!!
                        LocationUiModel(coordinates.lat, coordinates.lng)
                    }
                },
            bounds = null,
            type =
                when (model.type) {
                    SearchSmartSuggestionItem.SmartSuggestionType.STATION -> AutoCompleteUiModel.SuggestionType.STATION
                    SearchSmartSuggestionItem.SmartSuggestionType.COORDS -> AutoCompleteUiModel.SuggestionType.COORDINATES
                },
            tag = tag,
            addToSavedPlacesEnabled = tag == AutoCompleteUiModel.SuggestionTag.Recent,
            searchSuggestionTheme = model.searchSuggestionTheme?.let {
                ApiMapper.searchSuggestionThemeMapper().toModel(it)
            },
            stations = model.stations?.map {
                ApiMapper.namedLocationMapper().toModel(it)
            },
            advancedSearchSuggestionId = model.advancedSearchSuggestionId
        )
    }
}
