/*
 * Drives the home search widget: each rendered DefaultViewState either rebinds the widget's click
 * handlers and location banner, or, on error, sends a SearchRequested widget event. Clicks open
 * AutoCompleteActivity directly or after a date or date-time picker. Location data moves in a
 * loop: the banner click either opens app settings, sends a PermissionRequested widget event or
 * fetches a location. Permission results return as LocationEvent values from the host's session
 * actions, and detected locations are pushed into intentSubject, which is the intent stream the
 * presenter reads. A provider-change receiver, registered in onViewCreated and unregistered in
 * onDestroyView, refreshes the banner between renders.
 */
package io.galvito.customer.features.home.widgets.search

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.ActionSearchStartEvent
import app.analytics.events.LocationAccessStatus
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.StatusSelectHomeTimeIntentSuccessfully
import app.analytics.events.TravelPassType
import app.autocomplete.processor.PickupDropoffType
import app.channels.DefaultViewState
import app.dispatch.EventDispatcher
import app.ext.hasCoarseLocationPermission
import app.ext.hasFineLocationPermission
import app.ext.hideRoot
import app.ext.openAppSettings
import app.logging.LogManager
import app.search.widget.SearchWidgetViewModel
import app.search.widget.SearchWidgetViewStatePayload
import app.searchtime.SearchTimePickerFragment
import app.session2.StateHost
import app.session2.StateProvider
import app.session2.findWidgetHost
import app.session2.sendWidgetEvent
import app.ui.DatePickerFragment
import app.ui.binding.ContentDetailsBinding
import app.ui.model.DateTimeUiModel
import app.session2.WidgetEvent
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import io.galvito.customer.common.location.LocationManager
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.presentation.features.home.search.SearchWidgetIntent
import location.LocationEvent
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import widgetbase.BaseWidgetFragment

class SearchWidgetFragment : BaseWidgetFragment<ContentDetailsBinding, SearchWidgetIntent, DefaultViewState>(), StateHost {

    /**
     * Must be assigned before getPresenter is called; reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchWidgetViewModel

    override fun createBinding(): ContentDetailsBinding = ContentDetailsBinding.inflate(layoutInflater)
    /**
     * A BehaviorSubject keeps the latest intent and replays it to a new subscriber, so an OnResume
     * or location intent pushed before subscription is not lost, though only the newest one
     * survives.
     */
    val intentSubject: BehaviorSubject<SearchWidgetIntent> = BehaviorSubject.create()
    override fun getIntentStream(): BehaviorSubject<SearchWidgetIntent> = intentSubject
    override fun getPresenter(): SearchWidgetViewModel = viewModel

    /**
     * Only the success branch touches views; the error branch renders nothing and hands off to the
     * widget host instead.
     */
    override fun render(viewState: DefaultViewState) {
        viewState.consume {
            onSuccess { renderViewState(viewState) }
            onError { navigateToSearch(viewState) }
        }
    }

    /**
     * Lazy caches whatever it first computes, including null, so if the first access happens while
     * the fragment has no AppCompatActivity host, every later access also yields null.
     */
    private val locationManager by lazy {
        val host = activity as? AppCompatActivity ?: return@lazy null
        LocationManager(host)
    }

    /**
     * A single cached instance is needed so that removeObserver in registerLifecycleObserver
     * matches the instance that addObserver added.
     */
    private val onRefresh by lazy { ResumeLifecycleObserver(this) }

    private var isRefreshObserverRegistered = false

    // Refreshes the permission banner whenever the location providers change
    private val providerChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateLocationPermissionBanner()
        }
    }

    /**
     * Runs on every successful render, so click listeners are replaced each time and capture the
     * newest payload rather than the first one.
     */
    private fun renderViewState(viewState: DefaultViewState) = with(viewState.data) {
        bindEmptyState(this)
        bindSearchButton(viewState)
        bindSearchFieldClicks(this)
        updateLocationPermissionBanner()
        registerLifecycleObserver()
        fetchLocationIfNoUserLocation(this)
        binding.contentLayout.visibility = if (!isSearchViewsGroupHidden) View.VISIBLE else View.GONE
    }

    private fun bindEmptyState(state: SearchWidgetViewStatePayload) = Unit

    private fun bindSearchFieldClicks(state: SearchWidgetViewStatePayload) {
        // For example, a payload with isTravelAggregatorRidesEnabled true opens autocomplete as
        // AGGREGATED_RIDES; otherwise it opens as REGULAR.
        val getSearchType: (SearchWidgetViewStatePayload) -> AutoCompleteActivity.Companion.SearchType = {
            if (it.isTravelAggregatorRidesEnabled) AutoCompleteActivity.Companion.SearchType.AGGREGATED_RIDES else AutoCompleteActivity.Companion.SearchType.REGULAR
        }

        // Hiding is only visual; the next updateLocationPermissionBanner call, from a render or a
        // provider broadcast, shows the banner again while a permission is still denied.
        binding.sectionBinding.image.setOnClickListener {
            binding.sectionBinding.hideRoot()
        }

        binding.contentLayout.setOnClickListener {

            // A payload without userLocation reports the search as started from the
            // location-disabled screen; one with a location reports TO_FIELD.
            EventDispatcher.onActionSearchStart(
                ActionSearchStartEvent(
                    if (state.userLocation == null) ActionSearchStartEvent.SearchTrigger.LOCATION_DISABLED_SCREEN else ActionSearchStartEvent.SearchTrigger.TO_FIELD,
                    TravelPassType.NON,
                    ScreenAutoCompleteEvent.AutoCompleteSource.HOME_LANDING
                )
            )
            // homeAndWorkVisibility comes from latestViewState rather than the captured state; the
            // cast throws if no DefaultViewState is stored there.
            AutoCompleteActivity.start(
                requireContext(),
                null,
                homeAndWorkVisibility = (latestViewState[DefaultViewState::class.java]
                        as DefaultViewState).data.savedHomeAndWorkVisibility,
                source = ScreenAutoCompleteEvent.AutoCompleteSource.HOME_LANDING,
                searchType = getSearchType(state),
                currentLocation = null,
                dropOffSelectedPlace = null,
                initiallyFocusedField = PickupDropoffType.DROPOFF,
                preSelectedDate = state.tripDateTime?.shiftDays(),
                preSelectedTime = state.tripDateTime
            )
        }
    }

    /**
     * Pushes OnResume into the intent stream on every resume of the fragment's lifecycle, not the
     * view lifecycle.
     */
    private class ResumeLifecycleObserver(private val fragment: SearchWidgetFragment) : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            fragment.intentSubject.onNext(SearchWidgetIntent.OnResume)
        }
    }

    private fun registerLifecycleObserver() {
        // onRefresh is registered only once, because renderViewState runs on every fields update;
        // re-adding it while resumed would replay onResume and push duplicate OnResume intents.
        if (isRefreshObserverRegistered) return
        isRefreshObserverRegistered = true
        // Removing first keeps at most one registration of the shared onRefresh instance on this
        // lifecycle.
        lifecycle.removeObserver(onRefresh)
        lifecycle.addObserver(onRefresh)
    }

    /**
     * Created in a property initializer so the launcher is registered during construction, before
     * the fragment reaches CREATED, as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result -> handleLocationResult(result) }

    /**
     * Subscribes to the host session's actions on each start and disposes on each stop, so
     * LocationEvent values reach onEvent only while started; other action types are filtered out.
     */
    private class WidgetEventsLifecycleObserver(
        private val host: StateHost,
        private val onEvent: (LocationEvent) -> Unit
    ) : DefaultLifecycleObserver {
        private var disposable: Disposable? = null
        override fun onStart(owner: LifecycleOwner) {
            // If there is no state provider, no session state or no action stream, the chain
            // yields null, so the run block logs and stores an empty disposable, making the
            // dispose in onStop harmless.
            disposable = host.stateProvider
                ?.sessionState?.actions
                ?.share()
                ?.filter { it is LocationEvent }
                ?.map { it as LocationEvent }
                ?.subscribe({ onEvent(it) }, { LogManager.logException(it) }) ?: run {
                LogManager.logDebug("no widget host found")
                Disposables.empty()
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            disposable?.dispose()
        }
    }

    override fun getStateProvider(): StateProvider? = findWidgetHost()

    /**
     * wasHidden is read before the visibility changes, so the location-disabled analytics event
     * fires only on a hidden-to-visible transition: a first call with fine location denied shows
     * the banner and reports, and a second call while still denied reports nothing.
     */
    private fun updateLocationPermissionBanner() {
        val wasHidden = binding.sectionBinding.root.isVisible.not()

        val fineLocationDenied = !requireActivity().hasFineLocationPermission()
        val coarseLocationDenied = !requireActivity().hasCoarseLocationPermission()
        val locationDenied = fineLocationDenied || coarseLocationDenied

        binding.sectionBinding.root.isVisible = locationDenied
        if (wasHidden && locationDenied) {
            EventDispatcher.onLocationDisabledScreen()
        }
        // A permanent denial opens app settings; otherwise a missing fine permission asks the host
        // for a permission request, and only a missing coarse permission triggers a fetch that may
        // show a resolution dialog. With both granted, the tap only dispatches startup.
        binding.sectionBinding.iconButton.setOnClickListener {
            if (locationManager != null && locationManager!!.wasPermanentlyDenied()) {
                activity?.openAppSettings()
            } else {
                EventDispatcher.dispatchStartup()
                if (fineLocationDenied) {
                    sendWidgetEvent(LocationEvent.PermissionRequested)
                } else if (coarseLocationDenied) {
                    fetchUserLocation(resolutionRequired = true)
                }
            }
        }
    }

    /**
     * Null locations are dropped. A resolvable error launches its resolution only when
     * resolutionRequired is true, so automatic fetches from rendering never open a dialog, while
     * banner and permission-grant fetches can; the outcome arrives in handleLocationResult.
     */
    private fun fetchUserLocation(resolutionRequired: Boolean) {
        locationManager?.requestLocation({ location ->
            if (location != null) {
                intentSubject.onNext(SearchWidgetIntent.OnUserLocationDetected(location))
            }
        }, { error ->
            if (error.hasResolution() && resolutionRequired) {
                // Any failure while building or launching the resolution request is logged and
                // swallowed, leaving the widget without a location.
                try {
                    error.resolution?.let { resolution ->
                        permissionLauncher.launch(
                            IntentSenderRequest.Builder(resolution).build()
                        )
                    }
                } catch (t: Throwable) {
                    LogManager.logException(t)
                }
            }
        })
    }

    /**
     * Called on every render, so fetching repeats for each render until the payload carries a
     * userLocation.
     */
    private fun fetchLocationIfNoUserLocation(state: SearchWidgetViewStatePayload) {
        if (state.userLocation != null) return
        fetchUserLocation(resolutionRequired = false)
    }

    private fun handleLocationResult(result: ActivityResult) {
        // After the user accepts the resolution, a fetch is retried with resolutionRequired false
        // so it cannot open a second dialog; any other result code ends the flow.
        if (result.resultCode == Activity.RESULT_OK) {
            fetchUserLocation(resolutionRequired = false)
        }
    }

    /**
     * The aggregated-rides flag picks a plain date picker over the combined date-time picker.
     */
    private fun bindSearchButton(state: DefaultViewState) {
        binding.priceView.setOnClickListener {
            EventDispatcher.onSelectHomeTime()
            if (state.data.isTravelAggregatorRidesEnabled) {
                showAggregatedRidesDialog(state)
            } else {
                showDateTimePicker(state.data.tripDateTime)
            }
        }
    }

    /**
     * Only the widget event is sent; the view state itself is not read.
     */
    private fun navigateToSearch(viewState: DefaultViewState) {
        sendWidgetEvent(WidgetEvent.SearchRequested)
    }

    private fun showAggregatedRidesDialog(state: DefaultViewState) {
        DatePickerFragment.newInstance(intervalStartDate = state.data.minDateDatePicker, intervalEndDate = state.data.maxDateDatePicker,
            listener = object : DatePickerFragment.DateSelectedListener {
                override fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
                    // The city offset is used as milliseconds; a missing user, city or offset
                    // falls back to 0, which is UTC.
                    val offset = state.data.userInfo?.city?.timeZoneOffset?.toInt() ?: 0
                    var selectedDate = DateTime(year, month, dayOfMonth, 0, 0, 0, 0, DateTimeZone.forOffsetMillis(offset))
                    // The picked day becomes midnight at the city offset, paired with the same
                    // instant in UTC: with an offset of 7200000 and day 5, that is 00:00+02:00 and
                    // 22:00 UTC on day 4, formatted as dd/MM/yyyy. This path always opens
                    // autocomplete as REGULAR.
                    AutoCompleteActivity.start(
                        requireContext(),
                        null,
                        homeAndWorkVisibility = (latestViewState[DefaultViewState::class.java]
                                as DefaultViewState).data.savedHomeAndWorkVisibility,
                        source = ScreenAutoCompleteEvent.AutoCompleteSource.HOME_LANDING,
                        searchType = AutoCompleteActivity.Companion.SearchType.REGULAR,
                        currentLocation = null,
                        dropOffSelectedPlace = null,
                        initiallyFocusedField = PickupDropoffType.DROPOFF,
                        preSelectedDate = DateTimeUiModel(selectedDate, selectedDate.withZone(DateTimeZone.UTC), "dd/MM/yyyy"),
                        preSelectedTime = state.data.tripDateTime
                    )
                    // This reassignment is never read afterwards; AutoCompleteActivity has already
                    // been started with the picked day.
                    selectedDate = selectedDate.withZoneRetainFields(DateTimeZone.UTC)
                }
            })
            .show(childFragmentManager, DatePickerFragment::class.java.simpleName)
    }

    private fun showDateTimePicker(tripDateTime: DateTimeUiModel?) {
        SearchTimePickerFragment.newInstance(tripDateTime, object : SearchTimePickerFragment.OnDateTimeSelectedListener {
            override fun onDateTimeSelected(selectedDateTime: DateTimeUiModel) {
                // Reports the raw date as text together with the DAILY pass type before
                // autocomplete opens.
                EventDispatcher.onStatusSelectHomeTimeIntentSuccessfully(StatusSelectHomeTimeIntentSuccessfully(selectedDateTime.rawDate.toString(), TravelPassType.DAILY))

                // The single picked value is passed as both the pre-selected date and the
                // pre-selected time.
                AutoCompleteActivity.start(
                    requireContext(),
                    null,
                    homeAndWorkVisibility = (latestViewState[DefaultViewState::class.java]
                            as DefaultViewState).data.savedHomeAndWorkVisibility,
                    source = ScreenAutoCompleteEvent.AutoCompleteSource.HOME_LANDING,
                    searchType = AutoCompleteActivity.Companion.SearchType.REGULAR,
                    currentLocation = null,
                    dropOffSelectedPlace = null,
                    initiallyFocusedField = PickupDropoffType.DROPOFF,
                    preSelectedDate = selectedDateTime,
                    preSelectedTime = selectedDateTime
                )


            }
        })
            .show(childFragmentManager, SearchTimePickerFragment::class.java.simpleName)
    }

    /**
     * Pairs with registerLocationReceiver in onViewCreated, so each view registers and unregisters
     * the receiver once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterLocationReceiver()
    }

    private fun registerLocationReceiver() {
        // The filter listens for both action strings, so either broadcast refreshes the banner.
        val filter = IntentFilter("android.location.PROVIDERS_CHANGED").apply {
            addAction("android.intent.action.PROVIDER_CHANGED")
        }

        // On API 33 and later, the receiver is registered as not exported, so only the system and
        // this app can deliver broadcasts to it.
        if (Build.VERSION.SDK_INT >= 33) {
            activity?.registerReceiver(providerChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(providerChangeReceiver, filter)
        }
    }

    private fun unregisterLocationReceiver() {
        // With no attached activity nothing is unregistered, since the call is skipped.
        activity?.unregisterReceiver(providerChangeReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the session subscription follows the view's start and
        // stop; only PermissionResult events are acted on.
        viewLifecycleOwner.lifecycle.addObserver(
            WidgetEventsLifecycleObserver(this) { event ->
                when (event) {
                    is LocationEvent.PermissionResult -> handleLocationPermissionEvent(event)
                    else -> Unit
                }
            }
        )
        registerLocationReceiver()
    }

    /**
     * Analytics receives both flags and their conjunction, for example granted true with services
     * off gives true, false, false. A grant fetches with resolution allowed and notifies the host;
     * a denial saves the permanent-denial mark, which the banner's tap handler checks through
     * wasPermanentlyDenied, and refreshes the banner.
     */
    private fun handleLocationPermissionEvent(event: LocationEvent.PermissionResult) {
        EventDispatcher.onLocationAccessStatus(
            LocationAccessStatus(
                event.permissionGranted,
                event.servicesOn,
                event.permissionGranted && event.servicesOn
            )
        )
        when (event.permissionGranted) {
            true -> {
                fetchUserLocation(resolutionRequired = true)
                sendWidgetEvent(LocationEvent.PermissionsUpdated)
            }
            false -> {
                locationManager?.savePermanentlyDenied()
                updateLocationPermissionBanner()
            }
        }
    }
}

/**
 * Unchecked cast: any payload that is not a SearchWidgetViewStatePayload throws ClassCastException
 * when a state is rendered or clicked.
 */
private val DefaultViewState.data get() = payload as SearchWidgetViewStatePayload
