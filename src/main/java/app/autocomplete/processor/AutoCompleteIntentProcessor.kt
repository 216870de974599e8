/*
 * Turns autocomplete intents into one view state and publishes it through a relay. Each intent
 * type is filtered from the incoming stream and opened as a subscription, and its own mapping
 * lambda turns it into a result: coach-mark status, a saved-place selection, city configuration or
 * pickup/drop-off validation. A single coroutine then waits on all the result channels at once and
 * folds each result into the previous state. The new state is pushed to stateSubject after every
 * fold, so subscribers see state changes one at a time, in the order results are received.
 */
package app.autocomplete.processor

import app.channels.ChannelMapper
import app.usecases.GetRemoteCityConfigurationsUseCase
import app.mapper4.ServiceLocator
import app.model2.NudgeType
import app.place.AutoCompleteUiModel
import com.jakewharton.rxrelay2.BehaviorRelay as StateSubject
import com.jakewharton.rxrelay2.BehaviorRelay as Subject
import app.ui.model.LocationUiModel
import app.usecases.CoachMarksUseCase
import app.state.Named
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.booking.autocomplete.AutoCompleteIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

/**
 * The background dispatcher goes only to ChannelMapper; the two use cases are called from inside
 * the mapping lambdas.
 */
class AutoCompleteIntentProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val coachMarksUseCase: CoachMarksUseCase,
    private val cityConfigurationsRemoteUseCase: GetRemoteCityConfigurationsUseCase
) : ChannelMapper(backgroundDispatcher) {
    /**
     * A BehaviorRelay keeps the latest state, so a subscriber that arrives late still gets the
     * current screen state.
     */
    override val stateSubject: Subject<AutoCompleteViewState> = StateSubject.create()

    /**
     * With safe calls, two null models compare equal (null == null), while a null model against a
     * real one compares unequal.
     */
    private fun LocationUiModel?.hasSameLocationAs(other: LocationUiModel?): Boolean {
        return this?.lat == other?.lat && this?.lng == other?.lng
    }

    override fun bind(intents: Observable<out Named>) {
        // The use case status is negated, so a true status yields a result that hides the
        // pickup/drop-off coach mark.
        val getCoachMarksStatus = mapAnyToResult(intents.ofType<AutoCompleteIntent.CoachMarksIntent.CheckPickupDropoffCoachMarksStatus>()
            .openSubscription()) {
                PlaceSearchResult.CoachMarksResult(coachMarksUseCase.getStatus(NudgeType.PICKUP_DROPOFF).not())
            }

        val setCoachMarksStatus = mapAnyToResult(intents.ofType<AutoCompleteIntent.CoachMarksIntent.DismissPickupDropoffCoachMarks>()
            .openSubscription()) {
                // Dismissing reports visibility false at once, without reading the status back
                // from the use case.
                coachMarksUseCase.dismiss(NudgeType.PICKUP_DROPOFF)
                PlaceSearchResult.CoachMarksResult(false)
            }

        val savedPlaceSelected =
            mapAnyToResult(intents.ofType<AutoCompleteIntent.SavedPlaceSelectedIntent>().openSubscription()) { intent ->
                intent as AutoCompleteIntent.SavedPlaceSelectedIntent
                // A saved place is first mapped to its remote form and then to the suggestion
                // model, so it reaches the state in the same shape as a search result.
                val savedPlace = ServiceLocator.savedPlaceMapper().toRemote(intent.savedPlace)
                val mappedAutoCompleteResult = ServiceLocator.placeTypeMapper.toModel(savedPlace)
                PlaceSearchResult.SavedPlaceSelectedResult(mappedAutoCompleteResult, intent.selectedPlaceIndex)
            }

        // Idle is passed to mapToResult together with the channel; the fold loop turns an Idle
        // result into a loading state.
        val getCityInfoIntent =
            mapToResult(intents.ofType<AutoCompleteIntent.GetCityInfoByIdIntent>().openSubscription(), PlaceSearchResult.CityInfoResult.Idle) { intent ->
                intent as AutoCompleteIntent.GetCityInfoByIdIntent
                // Any exception from the remote lookup or bounds mapping becomes an Error result,
                // so this channel keeps delivering results after a failure.
                try {
                    cityConfigurationsRemoteUseCase.getCityConfigurations(intent.cityId)
                        .let {
                            AutoCompleteUiModel(
                                id = intent.cityId,
                                title = it.name,
                                bounds = ServiceLocator.boundsMapper().toModel(it.bounds),
                                type = AutoCompleteUiModel.SuggestionType.CITY,
                                tag = AutoCompleteUiModel.SuggestionTag.SearchSuggestion
                            )
                        }.let(PlaceSearchResult.CityInfoResult::Success)
                } catch (e: Exception) {
                    PlaceSearchResult.CityInfoResult.Error(e)
                }
            }

        val validateLocations =
            mapAnyToResult(intents.ofType<AutoCompleteIntent.ValidateLocationsIntent>().openSubscription()) { intent ->
                intent as AutoCompleteIntent.ValidateLocationsIntent
                // Locations are valid only when they differ. For example, pickup (1.0, 2.0) and
                // drop-off (1.0, 2.0) give false, and two null locations also give false.
                val isLocationsValid =
                    intent.pickupLocation.location.hasSameLocationAs(intent.dropOffLocation.location).not()

                PlaceSearchResult.ValidateLocationsResult(
                    isValidLocations = isLocationsValid
                )
            }

        // Fold every incoming result into the current view state and publish it.
        launch {
            // The state is local to this coroutine, so only this loop writes it, and every branch
            // builds on the last value.
            var outState = AutoCompleteViewState()
            while (isActive) {
                // Each pass takes the first result available on any channel and returns one new
                // state from it.
                outState = select<AutoCompleteViewState> {
                    getCoachMarksStatus.onReceive {
                        it as PlaceSearchResult.CoachMarksResult
                        // Both coach-mark channels update the same slice, so the most recent
                        // result decides whether the coach mark is visible.
                        outState.copy(coachMarksViewState = outState.coachMarksViewState withSuccess it.isVisible)
                    }
                    setCoachMarksStatus.onReceive {
                        it as PlaceSearchResult.CoachMarksResult
                        outState.copy(coachMarksViewState = outState.coachMarksViewState withSuccess it.isVisible)
                    }
                    savedPlaceSelected.onReceive {
                        it as PlaceSearchResult.SavedPlaceSelectedResult
                        outState.copy(
                            savedPlaceSelectedViewState = outState.savedPlaceSelectedViewState withSuccess AutoCompleteViewState.SavedPlaceSelectedViewState.SavedPlaceSelectedPayload(
                                it.autoCompleteUiModel,
                                it.selectedPlaceIndex
                            )
                        )
                    }
                    validateLocations.onReceive {
                        it as PlaceSearchResult.ValidateLocationsResult
                        outState.copy(validateLocationsViewState = outState.validateLocationsViewState withSuccess it.isValidLocations)
                    }
                    getCityInfoIntent.onReceive {
                        it as PlaceSearchResult.CityInfoResult
                        when (it) {
                            is PlaceSearchResult.CityInfoResult.Error -> {
                                outState.copy(getCityInfoViewState = outState.getCityInfoViewState withFailure getErrorMessage(it.throwable))
                            }
                            // Idle is a single object, so it is matched by equality rather than by
                            // type.
                            PlaceSearchResult.CityInfoResult.Idle -> {
                                outState.copy(getCityInfoViewState = outState.getCityInfoViewState.withLoading())
                            }
                            is PlaceSearchResult.CityInfoResult.Success -> {
                                outState.copy(getCityInfoViewState = outState.getCityInfoViewState withSuccess it.cityInfo)
                            }
                        }
                    }
                }
                // Publishing happens after every fold, including folds that leave the state
                // unchanged.
                stateSubject.accept(outState)
            }
        }
    }
}
