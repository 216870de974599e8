/*
 * Keeps the search widget's view state, sending each incoming intent to a handler that reads the
 * current payload and returns an updated copy. Initialization loads the user info, then that
 * user's city configuration, then the date picker bounds and the enabled flag. Any failure in that
 * chain is logged, and the state is still emitted with whatever values were obtained. A detected
 * location is resolved to saved places, which set whether home and work entries are hidden.
 */
package app.search.widget

import app.channels.BasePresenter
import app.channels.IntentBuffer
import app.channels.DefaultViewState
import app.usecases.CityConfigurationsSyncUseCase
import app.user.usecase.GetUserInfoWithCacheUseCase
import app.ui.model.DateTimeUiModel
import app.model2.CityConfigurationsItem
import app.mapper4.ServiceLocator
import app.place.AutoCompleteUiModel.HomeWorkVisibility
import io.galvito.presentation.features.home.search.SearchWidgetIntent
import kotlinx.coroutines.CoroutineDispatcher
import app.domain.ResolveHiddenPlacesUseCase
import app.search.usecase.SearchWidgetEnabledCheckerUseCase

class SearchWidgetViewModel constructor(
    private val searchWidgetEnabledCheckerUseCase: SearchWidgetEnabledCheckerUseCase,
    private val getCityConfigurationsUseCase: CityConfigurationsSyncUseCase,
    private val getUserInfoUseCase: GetUserInfoWithCacheUseCase,
    private val maxTravelDateCalculator: TravelDateShifter,
    private val minTravelDateCalculator: TimestampConverter,
    private val getAndUpdateSavedPlacesUseCase: ResolveHiddenPlacesUseCase,
    backgroundDispatcher: CoroutineDispatcher
) : BasePresenter(SearchWidgetViewStatePayload(), backgroundDispatcher) {

    /**
     * Each intent type gets its own collector, which passes the intent and currentState() to the
     * matching handler.
     */
    override fun IntentBuffer.processIntents() {
        pendingIntents += launchCollector<SearchWidgetIntent.OnInitialize> {
            handleInitialize(this, currentState())
        }
        pendingIntents += launchCollector<SearchWidgetIntent.OnResume> {
            handleResume(currentState())
        }
        pendingIntents += launchCollector<SearchWidgetIntent.OnTripDateTimeSelected> {
            handleTripDateTimeSelected(this, currentState())
        }
        pendingIntents += launchCollector<SearchWidgetIntent.OnUserLocationDetected> {
            handleUserLocationDetected(this, currentState())
        }
    }

    suspend fun handleResume(lastState: DefaultViewState): SearchWidgetViewStatePayload? {
        // Returns an unchanged copy, so a resume emits the same values again.
        var newState = lastState.data.copy()
        return newState
    }

    suspend fun handleInitialize(
        intent: SearchWidgetIntent.OnInitialize,
        lastState: DefaultViewState
    ): SearchWidgetViewStatePayload? {
        var newState = lastState.data
        var cityConfigurations: CityConfigurationsItem? = null
        var minDatePickerCalender: DateTimeUiModel? = null
        var maxDatePickerCalender: DateTimeUiModel? = null
        // These defaults stay if the try block throws: the widget is shown and the values not yet
        // reached stay null. For example, if syncCityConfigurations throws, both date bounds stay
        // null and isTravelAggregatorRidesEnabled becomes false.
        var isSearchWidgetEnabled = true
        try {
            val userInfo = getUserInfoUseCase.getUserInfoWithCache()
            cityConfigurations = getCityConfigurationsUseCase.syncCityConfigurations(userInfo.city.id)
            minDatePickerCalender = minTravelDateCalculator.convertEpochMillis(System.currentTimeMillis())
            // The maximum is the minimum date shifted by the city's maxDispatchedDaysCount, so it
            // must be computed after the minimum.
            maxDatePickerCalender = maxTravelDateCalculator.shiftMinDate(
                cityConfigurations!!.tripCategoriesConfigs.travel.maxDispatchedDaysCount,
                minDate = minDatePickerCalender
            )
            isSearchWidgetEnabled = searchWidgetEnabledCheckerUseCase()
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
        }
        // tripDateTime comes from the intent whether or not loading succeeded.
        newState = newState.copy(tripDateTime = intent.tripDateTime,
            isSearchViewsGroupHidden = !isSearchWidgetEnabled,
            isTravelAggregatorRidesEnabled = cityConfigurations?.features?.travelAggregatorRides?.value ?: false,
            minDateDatePicker = minDatePickerCalender,
            maxDateDatePicker = maxDatePickerCalender)
        return newState
    }

    suspend fun handleTripDateTimeSelected(
        intent: SearchWidgetIntent.OnTripDateTimeSelected,
        lastState: DefaultViewState
    ): SearchWidgetViewStatePayload? {
        var newState = lastState.data
        throw NullPointerException()
    }

    suspend fun handleUserLocationDetected(
        intent: SearchWidgetIntent.OnUserLocationDetected,
        lastState: DefaultViewState
    ): SearchWidgetViewStatePayload? {
        var newState = lastState.data
        var visibility = HomeWorkVisibility.DONT_HIDE_ANY

        try {
            val autoCompleteItems = getAndUpdateSavedPlacesUseCase.execute(ServiceLocator.locationMapper().toDomain(intent.location))
            visibility = ServiceLocator.visibilityMapper().toModel(autoCompleteItems)
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            // Falls back to hiding neither saved place when resolving or mapping fails.
            visibility = HomeWorkVisibility.DONT_HIDE_ANY
        }

        // The detected location is stored even when resolving the saved places failed.
        newState = newState.copy(userLocation = intent.location,
            savedHomeAndWorkVisibility = visibility)

        return newState
    }
}

/**
 * The payload must be a SearchWidgetViewStatePayload, as passed to the base constructor; any other
 * type makes this cast throw ClassCastException.
 */
private val DefaultViewState.data get() = payload as SearchWidgetViewStatePayload
