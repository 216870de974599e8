/*
 * Requests the cities when the fragment is created. Once the host supplies a location, it also
 * requests the saved home and work visibility near that location. Both requests go onto a subject
 * the view model reads. Rendering fills a list whose taps log an event and open place search with
 * the last location and visibility received. An empty list or an error sends the host, found
 * through findWidgetHost, an event to remove the widget.
 */
package app.cities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events2.TravelExplorerSelectCityEvent
import app.dispatch.EventDispatcher
import app.ext.visible
import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.pricing.PriceFormatter
import app.session2.StateHost
import app.session2.StateProvider
import app.session2.WidgetEvent
import app.session2.findWidgetHost
import app.session2.sendWidgetEvent
import app.travel.explorer.GetTravelCitiesViewState
import app.travel.explorer.TravelExplorerViewModel
import app.travel.explorer.TravelExplorerViewState
import app.ui.binding.DetailsBinding
import app.ui.model.LocationUiModel
import io.galvito.customer.common.location.LocationManager
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.galvito.presentation.features.home.travelexplorer.TravelExplorerIntent
import javax.inject.Inject
import student.StudentBaseFragment
import widget.model.WidgetType

/**
 * Home widget listing the cities the user can travel to from their city, each with its image and
 * cheapest price. An empty or failed load removes the widget from its host.
 */
class TravelExplorerFragment :
    StudentBaseFragment<DetailsBinding, TravelExplorerIntent, TravelExplorerViewState>(), StateHost {
    @Inject
    lateinit var viewModel: TravelExplorerViewModel
    @Inject
    lateinit var priceFormatter: PriceFormatter

    // Replays the request pushed in onCreate to a view model that subscribes later.
    private val intents: BehaviorSubject<TravelExplorerIntent> = BehaviorSubject.create()

    // Set once the host's location arrives; null until then.
    private var currentLocation: LocationUiModel? = null
    /**
     * Filled from the visibility result and null until then; it is passed as it is to the search
     * screen.
     */
    private var homeAndWorkVisibility: HomeWorkVisibility? = null

    override fun inflateBinding(): DetailsBinding = DetailsBinding.inflate(layoutInflater)

    override fun getIntents(): Observable<TravelExplorerIntent> = intents

    override fun provideViewModel(): TravelExplorerViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intents.onNext(TravelExplorerIntent.GetTravelCities)
        // Only an AppCompatActivity host gets a location request; with a location the saved home
        // and work places near it are checked for the search this widget opens.
        (activity as? AppCompatActivity)?.let { host ->
            LocationManager(host).requestLocation({ location ->
                currentLocation = location
                // A null location stores null and sends no visibility request, so
                // homeAndWorkVisibility stays null.
                location?.let { intents.onNext(TravelExplorerIntent.GetSavedHomeAndWorkVisibility(it)) }
            })
        }
    }

    override fun render(viewState: TravelExplorerViewState) {
        viewState.getTravelCitiesViewState.consume {
            onLoading { }
            onSuccess { renderCities(it) }
            onError { removeWidget() }
        }
        // The visibility is read straight from the payload without consume. Each state that
        // carries it sets the field again, and a state without it keeps the previous value.
        viewState.getSavedHomeAndWorkVisibilityViewState.payload?.let {
            homeAndWorkVisibility = it.savedHomeAndWorkVisibility
        }
    }

    private fun renderCities(payload: GetTravelCitiesViewState.Payload) = with(binding) {
        if (payload.cities.isNotEmpty()) {
            contentLayout.visible()
            // A new adapter is built on each success. Its click handler gets the city and its
            // position, which the event records.
            val adapter = CityImageAdapter(priceFormatter) { city, position ->
                EventDispatcher.forwardEvent(TravelExplorerSelectCityEvent(city.name, position))
                // The place search opens on a trip to the tapped city, from where the rider is.
                AutoCompleteActivity.start(
                    requireContext(),
                    currentLocation = currentLocation,
                    homeAndWorkVisibility = homeAndWorkVisibility,
                    source = ScreenAutoCompleteEvent.AutoCompleteSource.TRAVEL_HOME_LANDING,
                    searchType = AutoCompleteActivity.Companion.SearchType.TRAVEL_SUGGESTION,
                    travelSuggestion = city.toCity()
                )
            }
            adapter.submitList(payload.cities)
            recyclerView.adapter = adapter
        } else {
            removeWidget()
        }
    }

    /**
     * Removal is left to the host: the fragment only sends an event naming its widget type.
     */
    private fun removeWidget() {
        sendWidgetEvent(WidgetEvent.OnRemoveWidget(WidgetType.TRAVEL_EXPLORER))
    }

    /**
     * The widget host is looked up rather than injected, and the result may be null.
     */
    override fun getStateProvider(): StateProvider? = findWidgetHost()

    companion object {
        fun newInstance() = TravelExplorerFragment()
    }
}
