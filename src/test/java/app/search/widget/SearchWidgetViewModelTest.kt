/*
 * Runs SearchWidgetViewModel with collaborators that mostly throw. The RemoteApi proxy fails
 * requestRide with IllegalStateException and every other method with
 * UnsupportedOperationException, and unused builds an all-failing proxy for any interface. Intents
 * go in through a bound PublishRelay, and awaitState blocks until stateSubject emits a given
 * status. The test sends a location and checks the SUCCESS payload, then sends a date and checks
 * that the FAILURE state still carries that payload.
 */
package app.search.widget

import app.channels.DefaultViewState
import app.city.CityRepository
import app.domain.GetCurrentUserUseCase
import app.domain.ListSavedPlacesRemoteUseCase
import app.domain.ResolveHiddenPlacesUseCase
import app.domain.UserItemsSaver
import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.remote2.RemoteApi
import app.remoteconfig.RemoteConfigRepository
import app.search.usecase.SearchWidgetEnabledCheckerUseCase
import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.usecases.CityConfigurationsSyncUseCase
import app.usecases.CityQueryUseCase
import app.usecases.CityUpdateUseCase
import app.usecases.GetRemoteCityConfigurationsUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.GetUserInfoWithCacheUseCase
import app.user.usecase.SaveUserInfoUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.home.search.SearchWidgetIntent
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home search widget keeps the user's detected location even when the saved places cannot be
 * loaded (no saved place is hidden then), and a failing intent leaves that state in place.
 */
@RunWith(RobolectricTestRunner::class)
class SearchWidgetViewModelTest {

    /** A user repository whose server cannot list the saved places. */
    private val userRepo = Proxy.newProxyInstance(RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)) { _, method, _ ->
        when (method.name) {
            "requestRide" -> throw IllegalStateException("saved places unavailable")
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteApi

    /**
     * reified lets T::class.java name the interface at runtime; any call on the result throws, so
     * using a collaborator the flow should not reach fails the test.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T

    /**
     * One repository backs all three city use cases.
     */
    private val cityRepo = unused<CityRepository>()

    /**
     * Arguments follow the constructor's order, with the dispatcher last.
     */
    private val viewModel = SearchWidgetViewModel(
        SearchWidgetEnabledCheckerUseCase(unused<RemoteConfigRepository>()),
        CityConfigurationsSyncUseCase(GetRemoteCityConfigurationsUseCase(cityRepo), CityQueryUseCase(cityRepo), CityUpdateUseCase(cityRepo)),
        GetUserInfoWithCacheUseCase(GetUserInfoFromRemoteUseCase(userRepo), GetUserInfoFromCacheUseCase(userRepo), SaveUserInfoUseCase(userRepo)),
        TravelDateShifter(),
        TimestampConverter(),
        ResolveHiddenPlacesUseCase(GetCurrentUserUseCase(userRepo), ListSavedPlacesRemoteUseCase(userRepo), UserItemsSaver(userRepo)),
        Dispatchers.Default
    )

    private val intents = PublishRelay.create<SearchWidgetIntent>()

    @After
    fun tearDown() = viewModel.cancel()

    /**
     * Returns the first state with the given status, or fails with a timeout error after 5
     * seconds.
     */
    private fun awaitState(status: ViewStatus): DefaultViewState =
        viewModel.stateSubject
            .filter { it.status == status }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()

    @Test
    fun detectedLocationIsKeptWhenSavedPlacesFailAndAFailingIntentKeepsIt() {
        // Bound before any accept, since the relay drops intents sent before a subscriber exists.
        viewModel.bind(intents)
        val location = LocationUiModel(30.04, 31.23)

        intents.accept(SearchWidgetIntent.OnUserLocationDetected(location))
        // The cast throws if SUCCESS carried any other payload type.
        val detected = awaitState(ViewStatus.SUCCESS).payload as SearchWidgetViewStatePayload
        assertEquals(location, detected.userLocation)
        // The saved places failed to load, so DONT_HIDE_ANY is used and no saved place is hidden.
        assertEquals(HomeWorkVisibility.DONT_HIDE_ANY, detected.savedHomeAndWorkVisibility)

        intents.accept(SearchWidgetIntent.OnTripDateTimeSelected(DateTimeUiModel.fromMillis(0)))
        // Handling the date intent is expected to end in FAILURE.
        val failed = awaitState(ViewStatus.FAILURE)
        // The FAILURE state carries the same payload as the last SUCCESS, so the location and
        // visibility survive the error.
        assertEquals(detected, failed.payload)
    }
}
