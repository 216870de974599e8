/*
 * Maps an autocomplete suggestion to a selected-place model. Home and Work titles are replaced
 * with localized resource strings, and each suggestion type is copied to the place type of the
 * same name.
 */
package app.injection5

import android.content.Context
import app.R
import app.place.AutoCompleteUiModel
import app.place.AutoCompleteUiModel.SuggestionTag
import app.place.AutoCompleteUiModel.SuggestionType
import app.place.SelectedPlaceUiModel
import app.place.SelectedPlaceUiModel.PlaceType

/**
 * Only the Home and Work tags get a resource string; every other tag keeps the suggestion's own
 * title, even when it is empty.
 */
fun AutoCompleteUiModel.titleFor(context: Context): String = when (this.tag) {
    SuggestionTag.Home -> context.getString(R.string.global_home)
    SuggestionTag.Work -> context.getString(R.string.global_work)
    else -> this.title
}

fun AutoCompleteUiModel.toDisplayModel(context: Context): SelectedPlaceUiModel {
    val title = titleFor(context)
    // Latitude and longitude are both null when the suggestion has no location.
    return SelectedPlaceUiModel(
        placeId = this.id,
        title = title,
        description = this.subtitle,
        latitude = this.location?.lat,
        longitude = this.location?.lng,
        type = when (this.type) {
            SuggestionType.LOCATION -> PlaceType.LOCATION
            SuggestionType.STATION -> PlaceType.STATION
            SuggestionType.DISTRICT -> PlaceType.DISTRICT
            SuggestionType.CITY -> PlaceType.CITY
            SuggestionType.COORDINATES -> PlaceType.COORDINATES
        }
    )
}
