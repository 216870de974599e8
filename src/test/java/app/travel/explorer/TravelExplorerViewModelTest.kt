/*
 * Builds TravelExplorerViewModel over two reflective proxies. One is a RemoteApi that answers only
 * getUserInfo, with a fixed user whose city id is cairo. The other is a CityRepository that
 * records the city id passed to fetchTravelExplorerCities and returns a single city. The test
 * binds a PublishSubject of intents, waits until the view model has subscribed, sends
 * GetTravelCities and expects the cities sub-state to go LOADING then SUCCESS. It then checks that
 * the request used the user's city id and that the payload carries the user's city name, the
 * returned city, and its price and bounds converted by the app's own mappers.
 */
package app.travel.explorer

import app.city.CityRepository
import app.domain.GetCurrentUserUseCase
import app.domain.ListSavedPlacesRemoteUseCase
import app.domain.ResolveHiddenPlacesUseCase
import app.domain.UserItemsSaver
import app.featureflags.ConfigFetcher
import app.mapper4.ServiceLocator
import app.model2.BasicUserFeatureItem
import app.model2.Bounds
import app.model2.CityItem
import app.model2.Coordinates
import app.model2.CurrencyCode
import app.model2.DateTimeItem
import app.model2.PhoneNumberItem
import app.model2.PriceItem
import app.model2.UserFeatureFlagsModel
import app.model2.UserInfoItem
import app.remote2.RemoteApi
import app.state.Named
import app.state.ViewState.ViewStatus
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.GetUserInfoWithCacheUseCase
import app.user.usecase.SaveUserInfoUseCase
import io.galvito.presentation.features.home.travelexplorer.TravelExplorerIntent
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import widget.model.TravelExplorerCityItem

/** The travel explorer widget's cities request: the cities of the user's city reach the widget's state. */
class TravelExplorerViewModelTest {

    /**
     * Used both for the user's city and for the returned city, so one value can be compared after
     * mapping.
     */
    private val bounds = Bounds(Coordinates(30.2, 31.5), Coordinates(29.8, 31.1))

    /**
     * Its CityItem has id cairo and name Cairo; the test expects cairo as the requested id and
     * Cairo as userCityName.
     */
    private val user = UserInfoItem(
        "u1", "Mona", "", null, PhoneNumberItem("1001234567", "20", "EG"), "INV1",
        DateTimeItem(DateTime(0L), DateTime(0L)), 3, null, null,
        CityItem("cairo", "Cairo", "Cairo", bounds, 0L, emptyList()),
        PriceItem(0, CurrencyCode.EGP), false, UserFeatureFlagsModel(BasicUserFeatureItem(false)),
        null, null, emptyList(), null, null, null
    )

    // Answers only the cached user lookup; any other call fails the test.
    private val remote = Proxy.newProxyInstance(RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)) { _, method, _ ->
        if (method.name == "getUserInfo") user else throw AssertionError("unexpected call ${method.name}")
    } as RemoteApi

    /**
     * Collects, in order, each city id passed to fetchTravelExplorerCities.
     */
    private val requestedCityIds = mutableListOf<String>()

    private val cities = Proxy.newProxyInstance(CityRepository::class.java.classLoader, arrayOf(CityRepository::class.java)) { _, method, args ->
        if (method.name != "fetchTravelExplorerCities") throw AssertionError("unexpected call ${method.name}")
        // The first argument of the call, taken as the city id; the cast throws if it is not a
        // String.
        requestedCityIds += args[0] as String
        listOf(TravelExplorerCityItem("alex", "Alexandria", "https://img/alex.png", PriceItem(12500, CurrencyCode.EGP), bounds))
    } as CityRepository

    private val intents = PublishSubject.create<Named>()
    /**
     * Nullable so that tearDown can skip cancel if the test failed before a view model was
     * assigned.
     */
    private var viewModel: TravelExplorerViewModel? = null

    @After
    fun tearDown() {
        viewModel?.cancel()
    }

    @Test
    fun theTravelCitiesOfTheUsersCityReachTheStateWithTheUsersCityName() {
        val vm = TravelExplorerViewModel(
            ConfigFetcher(cities),
            GetUserInfoWithCacheUseCase(GetUserInfoFromRemoteUseCase(remote), GetUserInfoFromCacheUseCase(remote), SaveUserInfoUseCase(remote)),
            ResolveHiddenPlacesUseCase(GetCurrentUserUseCase(remote), ListSavedPlacesRemoteUseCase(remote), UserItemsSaver(remote)),
            Dispatchers.Default
        ).also { viewModel = it }
        vm.bind(intents)
        val deadline = System.currentTimeMillis() + 3000
        // A PublishSubject drops items sent before anyone observes it, and bind's subscription may
        // arrive later. Polling hasObservers every 5 ms for up to three seconds keeps the intent
        // below from being lost.
        while (!intents.hasObservers() && System.currentTimeMillis() < deadline) Thread.sleep(5)
        // test() subscribes now, so every state emitted from here on is recorded.
        val states = vm.viewStates().test()

        intents.onNext(TravelExplorerIntent.GetTravelCities)
        // Blocks until two states arrive; awaitCount gives up after its default timeout instead of
        // hanging.
        states.awaitCount(2)

        val citiesStates = states.values().map { (it as TravelExplorerViewState).getTravelCitiesViewState }
        assertEquals(listOf(ViewStatus.LOADING, ViewStatus.SUCCESS), citiesStates.map { it.status })
        assertEquals(listOf("cairo"), requestedCityIds)
        val payload = citiesStates.last().payload!!
        assertEquals("Cairo", payload.userCityName)
        assertEquals(listOf("alex"), payload.cities.map { it.id })
        // Compares against the app's own mappers, so the test follows whatever conversion they
        // apply rather than fixed field values.
        assertEquals(ServiceLocator.priceMapper().toModel(PriceItem(12500, CurrencyCode.EGP)), payload.cities.single().minTravelPrice)
        assertEquals(ServiceLocator.boundsMapper().toModel(bounds), payload.cities.single().cityBounds)
    }
}
