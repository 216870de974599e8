/*
 * Results that the travel explorer builds from intents and folds into view state: a cities request
 * passes through loading, success or error, while the home and work lookup yields one visibility
 * result.
 */
package app.travel.explorer

import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.state.Outcome
import travel.explorer.TravelExplorerCityUiModel

sealed class TravelExplorerResult : Outcome {

    sealed class CitiesResult : TravelExplorerResult() {

        object Loading : CitiesResult()

        data class Success(
                val cities: List<TravelExplorerCityUiModel>,
                val userCityName: String
        ) : CitiesResult()

        data class Error(val throwable: Throwable) : CitiesResult()
    }

    data class GetSavedHomeAndWorkVisibilityResult(
            val savedHomeAndWorkVisibility: HomeWorkVisibility) : TravelExplorerResult()

}
