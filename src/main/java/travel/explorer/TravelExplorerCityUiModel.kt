/*
 * Carries one explorer city's id, name, image that may be null, minimum price and bounds as a
 * parcelable UI model, and turns it into a travel suggestion.
 */
package travel.explorer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.ui.model.BoundsUiModel
import app.ui.model.PriceUiModel
import app.ui.model.TravelSuggestionUiModel
import app.ui.model.UiModel

@Parcelize
data class TravelExplorerCityUiModel(
    val id: String,
    val name: String,
    val image: String?,
    val minTravelPrice: PriceUiModel,
    val cityBounds: BoundsUiModel,
):UiModel,Parcelable{

    /**
     * Maps the id to cityId and the bounds across; the image and price are dropped.
     */
    fun toCity(): TravelSuggestionUiModel {
        return TravelSuggestionUiModel(
            cityId = id,
            name = name,
            bounds = cityBounds,
        )
    }
}
