/*
 * Runs a booking screen where the rider picks a private bus type and departure and return
 * date-times for a trip between two places passed in the launch intent. onCreate reads the two
 * places, inflates two station label views and sends either the business or the regular
 * configuration intent, chosen from the launch source. A configuration success fills the bus list,
 * stores the first available date and the coordinates, and draws the route with markers once the
 * map is ready. Date picking is a chain of dialogs: a row click or a validation sheet sets
 * selectedDate and firstAvailableDate, a date dialog opens, then a time dialog, and the result
 * goes out as a departure or return intent that the view state echoes back. confirmBooking sends
 * the confirm intent only once the required dates exist, and a confirm success opens the confirm
 * screen.
 */
package io.galvito.customer.features.booking.landing.minovio.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import io.galvito.presentation.features.minoVio.MinoVioVariant
import com.google.android.gms.maps.model.LatLng
import app.ui.binding.IconTextBinding2
import app.ui.binding.MainScreenBinding
import app.dialog.multiaction.AlertBottomSheet
import app.analytics.events.ActionMinoVioChoose
import app.analytics.events.ActionMinoVioChooseDate
import app.analytics.events.DateField as DateFieldType
import app.analytics.events.MinoVioConfirmAction
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.ScreenMinoVio
import app.analytics.events.SheetType
import app.ext.gone
import app.ext.setFullscreenLayout
import app.ext.showToast
import app.ext.toPx
import app.ext.visible
import app.geo.GradientPolyline
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.geo.MapMarkerOptions
import app.geo.MapPolylineOptions
import biometric.DrawableBitmapConverter
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.landing.minovio.confirm.ConfirmMinoVioActivity
import io.galvito.presentation.features.booking.minoVio.MinoVioChooseDetailsIntent
import javax.inject.Inject
import travel.labels.MapMappers
import app.map.MapAnimationCallback
import app.map.MapController
import app.map.marker.MapMarker
import app.ui.model.BusTypeUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.TripUiModel
import app.state.ViewState2
import app.home.navigation.RootLaunchBuilder
import org.joda.time.DateTime
import app.place.SelectedPlaceUiModel
import app.booking.minovio.BusinessConfigurationPayload
import app.booking.minovio.ConfigurationPayload
import app.booking.minovio.MinoVioChooseDetailsViewModel
import app.booking.minovio.MinoVioChooseDetailsViewState
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.Strings
import io.reactivex.Observable as EventStream
import app.dispatch.EventDispatcher
import app.ui.BusListAdapter
import app.ui.DatePickerFragment
import app.ui.TimePickerFragment

/**
 * Lets the rider pick a private bus type and a departure time, plus a return time when wanted. It
 * loads the configuration for the chosen pickup and drop-off, draws the route, and sends the
 * choices on to ConfirmMinoVioActivity. All state changes go out as intents through the six
 * relays merged in intents(), and results return through bindViewState.
 */
class MinoVioChooseDetailsActivity : MinoVioDetailsActivityBase() {

    @Inject
    lateinit var viewModel: MinoVioChooseDetailsViewModel

    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder

    private lateinit var mapFragment: MapFragment
    private lateinit var pickUpStationInfoWindowBinding: IconTextBinding2
    private lateinit var dropOffStationInfoWindowBinding: IconTextBinding2

    /**
     * Read from the "SOURCE" extra on every access. Both the !! and the cast throw if the activity
     * was not launched through start().
     */
    private val source: ScreenAutoCompleteEvent.AutoCompleteSource
        get() = intent.extras!!.get("SOURCE") as ScreenAutoCompleteEvent.AutoCompleteSource


    /**
     * BUSINESS_LANDING maps to B2B and every other source maps to B2C. The value picks the
     * configuration intent in onCreate and is passed on to the confirm screen.
     */
    private val bookingType get() = when (source) {
        ScreenAutoCompleteEvent.AutoCompleteSource.BUSINESS_LANDING -> MinoVioVariant.B2B
        else -> MinoVioVariant.B2C
    }


    private lateinit var busTypeAdapter: BusListAdapter
    /**
     * Adapter index of the highlighted bus. It starts at 0 because updateBusTypes marks the first
     * item selected.
     */
    private var selectedBusPosition = 0
    /**
     * Set by updateBusTypes and selectBusAt. confirmBooking reads it, so it must not run before a
     * configuration success has arrived.
     */
    private lateinit var selectedBus: BusTypeUiModel
    /**
     * departYear, departMonth and departDay hold the date dialog's pick until the time dialog
     * returns and setDepartureDate combines them.
     */
    private var departYear = 0
    private var departMonth = 0
    private var departDay = 0
    /**
     * Stays null until the view state echoes a departure date. confirmBooking treats null as not
     * chosen.
     */
    private var departDate: DateTimeUiModel? = null
    /**
     * Same role as the depart fields, filled when selectedDate is RETURN_DATE.
     */
    private var returnYear = 0
    private var returnMonth = 0
    private var returnDay = 0
    /**
     * Written directly by setReturnDateTime and again from the view state. It is reset to null
     * when the date is cleared or when a later departure passes it.
     */
    private var returnDate: DateTimeUiModel? = null
    /**
     * Both places come from the intent extras in onCreate. Their titles label the map stations.
     */
    private lateinit var pickupPoint: SelectedPlaceUiModel
    private lateinit var dropOffPoint: SelectedPlaceUiModel
    /**
     * Filled only from a configuration success and then passed into the confirm intent.
     */
    private lateinit var pickupCoordinates: LocationUiModel
    private lateinit var dropoffCoordinates: LocationUiModel
    /**
     * When true, confirmBooking also requires a return date.
     */
    private var roundTripEnabled = false
    /**
     * Source of the hour and minute that preset the time dialog. It is set before each picker
     * opens: to firstAvailableDepartDate for a departure, and to departDate (falling back to
     * firstAvailableDepartDate) for a return.
     */
    lateinit var firstAvailableDate: DateTimeUiModel
    /**
     * Passed to the date dialog as isReturnTrip. It is true while a return date is set, and
     * cleared with it.
     */
    var returnTripEnabled = false
    /**
     * Set from the configuration success. showDatePicker and the depart branches read it, so no
     * picker may open before a configuration has loaded.
     */
    private lateinit var firstAvailableDepartDate: DateTimeUiModel

    /**
     * PublishRelay passes each event only to observers subscribed at that moment, so an intent
     * accepted before intents() is subscribed is not delivered.
     */
    private val configurationsIntentSubject = EventRelay.create<MinoVioChooseDetailsIntent>()
    private val businessConfigurationsIntentSubject = EventRelay.create<MinoVioChooseDetailsIntent>()
    private val confirmDetailsSubject = EventRelay.create<MinoVioChooseDetailsIntent>()
    private val hasReturnTripSubject = EventRelay.create<MinoVioChooseDetailsIntent>()
    private val departureDateSubject = EventRelay.create<MinoVioChooseDetailsIntent>()
    private val returnDateSubject = EventRelay.create<MinoVioChooseDetailsIntent>()


    /**
     * Tells the dialog callbacks which date they are writing. The callbacks run later, so this
     * must be set before showDatePicker is called.
     */
    private var selectedDate = DateField.DEPART_DATE

    companion object {
        /**
         * The extra keys here must match the ones read by onCreate and the source getter.
         */
        fun start(context: Context, pickupPoint: SelectedPlaceUiModel, dropOffPoint: SelectedPlaceUiModel, source: ScreenAutoCompleteEvent.AutoCompleteSource) {
            val intent = Intent(context, MinoVioChooseDetailsActivity::class.java)
            intent.putExtra("PICKUP_POINT", pickupPoint)
            intent.putExtra("DROP_OFF_POINT", dropOffPoint)
            intent.putExtra("SOURCE", source)
            context.startActivity(intent)
        }

        /**
         * Screen-local field choice, kept apart from the analytics DateFieldType it is mapped to
         * in showDateError.
         */
        enum class DateField {
            DEPART_DATE, RETURN_DATE
        }
    }

    /**
     * Logs the event, then reopens place search with the same source and the private-bus search
     * type. Only the retry dialog calls it.
     */
    private fun openAutoComplete() {
        EventDispatcher.onMinoVioAnotherLocationAction()
        AutoCompleteActivity.start(
                context = this,
                source = source,
                searchType = AutoCompleteActivity.Companion.SearchType.PRIVATE_BUS
        )
    }

    /**
     * The checks run in order, so a missing departure is reported first. For example, if
     * departDate is null and a required return is also missing, only the departure sheet opens. On
     * success, returnDate may still be null for a one-way trip.
     */
    private fun confirmBooking() {
        when {
            departDate == null -> showDateError(DateField.DEPART_DATE)
            roundTripEnabled && returnDate == null -> showDateError(DateField.RETURN_DATE)
            else -> {
                EventDispatcher.onMinoVioConfirmAction(MinoVioConfirmAction(true))
                confirmDetailsSubject.accept(MinoVioChooseDetailsIntent.ConfirmDetails(pickupPoint, dropOffPoint, pickupCoordinates, dropoffCoordinates, selectedBus, departDate!!, returnDate))
            }
        }
    }

    /**
     * middleLayout is the return-date row. Only the business configuration path calls this; the
     * regular path leaves the row as the layout defines it.
     */
    private fun setReturnTripVisible(roundTripEnabled: Boolean) {
        if (roundTripEnabled) {
            screen.middleLayout.visible()
        } else {
            screen.middleLayout.gone()
        }
    }

    /**
     * The camera first animates to the route bounds with padding. The polyline is drawn only when
     * that animation finishes, and the station labels are attached only after the polyline is
     * drawn. If the animation is cancelled, onCancel does nothing, so neither the route nor the
     * labels appear.
     */
    private fun drawRoute(map: MapController, route: List<LatLngPoint>, bounds: MapLatLngBounds) {
        val polyOptions = MapPolylineOptions(width = 10F)
        // The start and end colours are the same route colour, so the gradient renders as one
        // solid colour.
        val mapPolyline =
                GradientPolyline(polyOptions, ContextCompat.getColor(this, ColorRes.routeColor), ContextCompat.getColor(this, ColorRes.routeColor), job)
        // 40 dp of padding, converted to pixels for the camera bounds.
        val padding = toPx(40f).toInt()
        val animationCallback = object : MapAnimationCallback {
            override fun onFinish() {
                map.drawGradientPolyline(route, mapPolyline) {
                    screen.innerLayout.addView(pickUpStationInfoWindowBinding.root)
                    screen.innerLayout.addView(dropOffStationInfoWindowBinding.root)
                }
            }

            override fun onCancel() {

            }
        }
        map.animateCamera(bounds, padding, animationCallback)
    }

    /**
     * The positive button reopens place search. The neutral button restarts the home screen as
     * root with the LOGGED_IN source.
     */
    private fun showRetryErrorDialog(errorTitle: String, errorMessage: String) {
        AlertBottomSheet.Builder(this)
                .setTitle(errorTitle)
                .setEndIconRes(DrawableIds.errorIcon)
                .setMessage(errorMessage)
                .setPositiveButton(Strings.changeLocation) { _, _ -> openAutoComplete() }
                .setNeutralButton(Strings.cancel) { _, _ ->
                    openLogin()
                }
                .build()
                .showIn(supportFragmentManager)
    }

    /**
     * Stores the field so that the button callback and the later picker callbacks write the right
     * date. It logs a failed confirm and sets firstAvailableDate the same way the row clicks in
     * bindClickListeners do.
     */
    private fun showDateError(dateField: DateField) {
        selectedDate = dateField
        EventDispatcher.onMinoVioConfirmAction(MinoVioConfirmAction(false))
        val errorTitle = when (dateField) {
            DateField.DEPART_DATE -> {
                firstAvailableDate = firstAvailableDepartDate
                getString(Strings.tripDateAndTimeTitle)
            }
            DateField.RETURN_DATE -> {
                firstAvailableDate = departDate ?: firstAvailableDepartDate
                getString(Strings.returnDateTitle)
            }
        }

        // The select button logs the choice with VALIDATION_SHEET, where row clicks use
        // DATE_FIELD, then opens the same picker chain.
        AlertBottomSheet.Builder(this)
                .setTitle(errorTitle)
                .setEndIconRes(DrawableIds.dateErrorIcon)
                .setMessageRes(Strings.dateRequiredMessage)
                .setPositiveButton(Strings.selectDate) { _, _ ->
                    val date = when (selectedDate) {
                        DateField.DEPART_DATE -> DateFieldType.TRIP_DATE
                        DateField.RETURN_DATE -> DateFieldType.RETURN_DATE
                    }
                    EventDispatcher.onActionMinoVioChooseDate(ActionMinoVioChooseDate(date, SheetType.VALIDATION_SHEET))
                    showDatePicker()
                }
                .setNegativeButton(Strings.cancel)
                .build()
                .showIn(supportFragmentManager)
    }

    private fun openLogin() {
        homeScreenBuilder
                .setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                .withContext(this)
                .startAsRoot()
    }

    private fun showInfoDialog(errorTitle: String, errorMessage: String) {
        AlertBottomSheet.Builder(this)
                .setTitle(errorTitle)
                .setEndIconRes(DrawableIds.errorIcon)
                .setMessage(errorMessage)
                .setDismissButton(Strings.dismissLabel)
                .build()
                .showIn(supportFragmentManager)
    }

    /**
     * first() throws NoSuchElementException on an empty list. The first bus is marked selected and
     * stored before the list is submitted.
     */
    private fun updateBusTypes(busTypes: List<BusTypeUiModel>) {
        val firstBus = busTypes.first().apply {
            this.selected = true
        }
        selectedBus = firstBus
        busTypeAdapter.submitBusList(busTypes, this)
    }

    private fun setHeaderTitleText(headerTitleId: Int) {
        screen.captionView.text = getString(headerTitleId)
    }


    private fun setLoadingVisible(isLoading: Boolean) {
        if (isLoading) {
            screen.infoSectionBinding.root.visible()
        } else {
            screen.infoSectionBinding.root.gone()
        }
    }

    /**
     * Moves the highlight first, then logs the tapped bus id.
     */
    private fun onBusSelected(position: Int, bus: BusTypeUiModel) {
        selectBusAt(position)
        EventDispatcher.onActionMinoVioChoose(ActionMinoVioChoose(bus.id))
    }

    /**
     * Skips -1, which is RecyclerView's no-position value, and taps on the current bus. For
     * example, with 0 selected and a tap on 2, item 2 becomes selected, item 0 is deselected, both
     * rows rebind with the selection payload, and the position becomes 2.
     */
    private fun selectBusAt(position: Int) {
        if (position == -1 || position == selectedBusPosition) return
        busTypeAdapter.getBus(position).selected = true
        busTypeAdapter.getBus(selectedBusPosition).selected = false
        busTypeAdapter.notifyItemChanged(selectedBusPosition, BusListAdapter.PayloadType.UPDATE_SELECTION)
        busTypeAdapter.notifyItemChanged(position, BusListAdapter.PayloadType.UPDATE_SELECTION)
        selectedBusPosition = position
        selectedBus = busTypeAdapter.getBus(position)
    }

    /**
     * Joda's five-argument DateTime takes a 1-based month, uses the default time zone and throws
     * on out-of-range fields. Nothing is stored here; departDate is set only when the view state
     * echoes the intent.
     */
    private fun setDepartureDate(year: Int, month: Int, day: Int, hours: Int, minutes: Int) {
        val dateTime = DateTime(
                year,
                month,
                day,
                hours,
                minutes
        )
        val selectedDate = DateTimeUiModel(dateTime, dateTime, "MMM dd, hh:mm a")
        departureDateSubject.accept(MinoVioChooseDetailsIntent.SetDepartureDateIntent(selectedDate))
    }

    private fun addStationMarkers(map: MapController, dropOffStationMarker: MapMarker?, pickUpStationMarker: MapMarker?) {
        // Places each station info window at its marker's screen position
        map.setOnCameraMoveListener {
            if (dropOffStationMarker != null) {
                val screenLocation = map.toScreenLocation(LatLngPoint(dropOffStationMarker.getPosition().latitude, dropOffStationMarker.getPosition().longitude))
                dropOffStationInfoWindowBinding.root.x = screenLocation.x.toFloat()
                dropOffStationInfoWindowBinding.root.y = screenLocation.y.toFloat()
            }

            if (pickUpStationMarker != null) {
                val screenLocation = map.toScreenLocation(LatLngPoint(pickUpStationMarker.getPosition().latitude, pickUpStationMarker.getPosition().longitude))
                pickUpStationInfoWindowBinding.root.x = screenLocation.x.toFloat()
                pickUpStationInfoWindowBinding.root.y = screenLocation.y.toFloat()
            }
            screen.contentLayout.bringToFront()
        }
    }

    private fun setupMap(map: MapController) {
        map.setOnMarkerClickListener {
            map.animateCamera(LatLngPoint(it.getPosition().latitude, it.getPosition().longitude), map.getMaxZoomLevel())
            it.showInfoWindow()
            true
        }
    }

    /**
     * Unlike the departure path, this stores returnDate and swaps the layouts right away, before
     * the intent is sent. The view state echo then repeats the same update.
     */
    private fun setReturnDateTime(year: Int, month: Int, day: Int, hours: Int, minutes: Int) {
        val dateTime = DateTime(
                year,
                month,
                day,
                hours,
                minutes
        )
        returnDate = DateTimeUiModel(dateTime, dateTime, "MMM dd, hh:mm a")
        returnTripEnabled = true
        screen.bottomLayout.gone()
        screen.footerLayout.visible()
        returnDateSubject.accept(MinoVioChooseDetailsIntent.SetReturnDateIntent(returnDate!!))
    }

    override fun createBinding(): ViewBinding = MainScreenBinding.inflate(layoutInflater)

    private val screen get() = binding as MainScreenBinding

    /**
     * Merging interleaves all six relays, so listing order has no effect on delivery.
     */
    override fun intents(): EventStream<MinoVioChooseDetailsIntent> {
        return EventStream.merge(listOf(
                configurationsIntentSubject,
                businessConfigurationsIntentSubject,
                confirmDetailsSubject,
                hasReturnTripSubject,
                departureDateSubject,
                returnDateSubject
        ))
    }

    override fun createViewModel() = viewModel


    /**
     * topLayout is the departure row, middleLayout is the return row, headerImage goes back and
     * iconButton confirms.
     */
    private fun bindClickListeners() = with(screen) {
        screen.headerImage.setOnClickListener { onBackPressed() }
        // Both row handlers set firstAvailableDate and selectedDate before opening the picker,
        // because the dialog callbacks read them later.
        screen.middleLayout.setOnClickListener {
            EventDispatcher.onActionMinoVioChooseDate(ActionMinoVioChooseDate(DateFieldType.RETURN_DATE, SheetType.DATE_FIELD))
            firstAvailableDate = departDate ?: firstAvailableDepartDate
            selectedDate = DateField.RETURN_DATE
            showDatePicker()
        }
        screen.topLayout.setOnClickListener {
            EventDispatcher.onActionMinoVioChooseDate(ActionMinoVioChooseDate(DateFieldType.TRIP_DATE, SheetType.DATE_FIELD))
            firstAvailableDate = firstAvailableDepartDate
            selectedDate = DateField.DEPART_DATE
            showDatePicker()
        }
        screen.iconButton.setOnClickListener { confirmBooking() }
    }

    private fun createBusTypeAdapter(): BusListAdapter {
        val adapter = BusListAdapter { position, bus ->
            onBusSelected(position, bus)
        }
        return adapter
    }

    private fun setupBusRecycler(adapter: BusListAdapter) {
        val recyclerView = screen.recyclerView
        recyclerView.adapter = adapter
    }

    /**
     * Opens a date dialog. Its result is saved into the depart or return fields by selectedDate,
     * then a time dialog opens preset to firstAvailableDate's time. For example, picking a return
     * when departDate is at 14:30 opens the time dialog at 14:30. The picked time finally goes to
     * setDepartureDate or setReturnDateTime.
     */
    private fun showDatePicker() {
        val datePicker = DatePickerFragment.newInstance(
            firstDateAvailable = firstAvailableDepartDate,
            isReturnTrip = returnTripEnabled,
            listener = object : DatePickerFragment.DateSelectedListener {
                override fun onDateSelected(year: Int, month: Int, day: Int) {
                    when (selectedDate) {
                        DateField.DEPART_DATE -> {
                            departYear = year
                            departMonth = month
                            departDay = day
                        }
                        DateField.RETURN_DATE -> {
                            returnYear = year
                            returnMonth = month
                            returnDay = day
                        }
                    }
                    // Only the hour and minute of this date are used, to preset the time dialog.
                    val date = firstAvailableDate.localDate
                    val timePicker = TimePickerFragment.newInstance(
                            date.hourOfDay,
                            date.minuteOfHour,
                            object : TimePickerFragment.TimeSelectedListener {
                                override fun onTimeSelected(hourOfDay: Int, minute: Int) {
                                    when (selectedDate) {
                                        DateField.DEPART_DATE -> {
                                            setDepartureDate(departYear, departMonth, departDay, hourOfDay, minute)
                                            // Only a departure pick logs the confirm-date event.
                                            EventDispatcher.onMinoVioConfirmDateAction()
                                        }
                                        DateField.RETURN_DATE -> setReturnDateTime(returnYear, returnMonth, returnDay, hourOfDay, minute)
                                    }
                                }
                            })
                    timePicker.show(supportFragmentManager, "time_picker")
                }

                // Clears the return state no matter what isDepart is, shows bottomLayout, hides
                // footerLayout, then falls back to the listener's default handling.
                override fun onDateCleared(isDepart: Boolean) {
                    returnDate = null
                    returnTripEnabled = false
                    screen.bottomLayout.visible()
                    screen.footerLayout.gone()
                    super.onDateCleared(isDepart)
                }
            }
        )
        datePicker.show(supportFragmentManager, "datePicker")
    }

    /**
     * The labels use the titles of the places from the intent. The markers sit on the route's
     * first and last points, so an empty route throws on route[0]. The local pickupPoint and
     * dropOffPoint shadow the fields inside this method.
     */
    private fun showRoutePoints(routePoints: TripUiModel) {
        pickUpStationInfoWindowBinding.labelText.text = pickupPoint.title
        dropOffStationInfoWindowBinding.labelText.text = dropOffPoint.title
        val route = routePoints.route.map {
            MapMappers.pointMapper.map(it) as LatLngPoint
        }
        val bounds = MapMappers.pointRangeMapper.map(routePoints.bounds) as MapLatLngBounds
        val pickupPoint = MapMappers.latLngMapper.map(routePoints.route[0]) as LatLng
        val dropOffPoint:  LatLng = MapMappers.latLngMapper.map(routePoints.route[routePoints.route.size - 1]) as LatLng
        // Marker, label and route work waits until the map is ready. The camera-move listener is
        // set before drawRoute starts the animation.
        mapFragment.whenMapReady {
            setupMap(it)
            val pickUpMarkerOptions = MapMarkerOptions(
                    pickupPoint.latitude, pickupPoint.longitude,
                    DrawableBitmapConverter.drawableToBitmap(this, DrawableIds.pickupMarker)
            )
            val pickupStationMarker = it.addMarker(pickUpMarkerOptions)
            val dropOffMarkerOptions = MapMarkerOptions(
                    dropOffPoint.latitude, dropOffPoint.longitude,
                    DrawableBitmapConverter.drawableToBitmap(this, DrawableIds.dropOffMarker)
            )
            val dropOffStationMarker = it.addMarker(dropOffMarkerOptions)
            addStationMarkers(it, dropOffStationMarker, pickupStationMarker)
            drawRoute(it, route, bounds)
        }
    }

    private fun setTextWithColor(view: TextView, text: String, color: Int) {
        view.text = text
        view.setTextColor(ContextCompat.getColor(this, color))
    }

    /**
     * Handles each view-state slice on its own: two configuration variants, confirm, and the
     * echoed departure and return dates.
     */
    fun bindViewState(viewState: MinoVioChooseDetailsViewState) {
        viewState.configurations.consume {
            // The loading flag toggles the info section.
            onLoading { showLoading -> setLoadingVisible(showLoading) }
            onSuccess { loadMap ->
                when(loadMap) {
                    is ConfigurationPayload.Success -> {
                        // A null route skips all map drawing, but the bus list, title, first date
                        // and coordinates are still set.
                        loadMap.routeUiModel?.let { showRoutePoints(it) }
                        updateBusTypes(loadMap.minoVioConfiguration.busTypes)
                        setHeaderTitleText(Strings.minoVioTitle)
                        firstAvailableDepartDate = loadMap.minoVioConfiguration.firstAvailableDate
                        screen.contentGroup.visible()
                        pickupCoordinates = loadMap.minoVioConfiguration.pickupCoordinates
                        dropoffCoordinates = loadMap.minoVioConfiguration.dropoffCoordinates
                    }
                    is ConfigurationPayload.Failure -> when (loadMap) {
                        is ConfigurationPayload.Failure.UncoveredArea -> {
                            EventDispatcher.onMinoVioUncoveredAreaScreen()
                            showRetryErrorDialog(loadMap.errorTitle, loadMap.errorMessage)
                        }
                        is ConfigurationPayload.Failure.UnknownError -> showInfoDialog(loadMap.errorTitle, loadMap.errorMessage)
                    }
                }
            }

            // Falls back to the generic retry text when the error message is null.
            onError { errorMessage ->
                showToast(errorMessage ?: getString(Strings.genericErrorWithRetry))
            }
        }

        viewState.businessConfigurations.consume {
            onLoading { showLoading -> setLoadingVisible(showLoading) }
            onSuccess { loadMap ->
                when(loadMap) {
                    is BusinessConfigurationPayload.Success -> {
                        loadMap.routeUiModel?.let { showRoutePoints(it) }
                        setHeaderTitleText(Strings.businessMinoVioTitle)
                        updateBusTypes(loadMap.minoVioConfiguration.busTypes)
                        firstAvailableDepartDate = loadMap.minoVioConfiguration.firstAvailableDate
                        screen.contentGroup.visible()
                        // Only the business success shows or hides the return row, based on the
                        // configuration's roundTripEnabled.
                        setReturnTripVisible(loadMap.minoVioConfiguration.roundTripEnabled)
                        pickupCoordinates = loadMap.minoVioConfiguration.pickupCoordinates
                        dropoffCoordinates = loadMap.minoVioConfiguration.dropoffCoordinates
                    }
                    is BusinessConfigurationPayload.Failure -> when (loadMap) {
                        is BusinessConfigurationPayload.Failure.UncoveredArea -> showRetryErrorDialog(loadMap.errorTitle, loadMap.errorMessage)
                        is BusinessConfigurationPayload.Failure.UnknownError ->  {
                            showInfoDialog(loadMap.errorTitle, loadMap.errorMessage)
                        }
                    }
                }
            }

            onError { errorMessage ->
                showToast(errorMessage ?: getString(Strings.genericErrorWithRetry))
            }
        }

        viewState.confirmDetails.consume {

            onSuccess {
                // Opens the confirm screen with the confirmed payload and the booking variant.
                // This activity is not finished.
                ConfirmMinoVioActivity.start(this@MinoVioChooseDetailsActivity, it, bookingType)
            }
        }

        // Stores the echoed departure, shows it in valueView and shows labelView. If a return date
        // exists and falls before the new departure, it is dropped and actionView goes back to the
        // placeholder title. For example, a return on Mar 10 is dropped when the departure moves
        // to Mar 12.
        viewState.departureDate.consume {
            onSuccess {
                departDate = it
                setTextWithColor(screen.valueView, departDate!!.formatted, ColorRes.dateTextColor)
                screen.labelView.visible()
                if(returnDate != null && it.localDate.isAfter(returnDate!!.localDate)) {
                    setTextWithColor(screen.actionView, getString(Strings.tripDateAndTimeTitle), ColorRes.placeholderTextColor)
                    returnDate = null
                    screen.labelView.gone()
                }
            }
        }

        // A null date means the return was cleared, so the layouts revert to the no-return state.
        // Otherwise the return text is shown in actionView.
        viewState.returnDate.consume {
            onSuccess {
                returnDate = it.date
                if(it.date == null) {
                    returnTripEnabled = false
                    screen.bottomLayout.visible()
                    screen.footerLayout.gone()
                } else {
                    returnTripEnabled = true
                    screen.bottomLayout.gone()
                    screen.footerLayout.visible()
                    setTextWithColor(screen.actionView, returnDate!!.formatted, ColorRes.dateTextColor)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the activity was launched without extras.
        with(intent.extras!!){
            pickupPoint = get("PICKUP_POINT") as SelectedPlaceUiModel
            dropOffPoint = get("DROP_OFF_POINT") as SelectedPlaceUiModel
        }

        // The map fragment is looked up by the id held in StringResourceIds.mapFragment. The cast
        // throws if that id holds another fragment type.
        mapFragment = supportFragmentManager.findFragmentById(StringResourceIds.mapFragment) as MapFragment
        mapFragment.requireView().setFullscreenLayout()
        // The label views are inflated without attaching them. drawRoute adds them to innerLayout
        // after the route is drawn.
        dropOffStationInfoWindowBinding = IconTextBinding2.inflate(layoutInflater, screen.innerLayout, false)
        pickUpStationInfoWindowBinding = IconTextBinding2.inflate(layoutInflater, screen.innerLayout, false)

        // Exactly one configuration intent is sent, matching bookingType.
        when(bookingType) {
            MinoVioVariant.B2B -> businessConfigurationsIntentSubject.accept(MinoVioChooseDetailsIntent.BusinessConfigurationsAndWayPointsIntent(pickupPoint, dropOffPoint))
            MinoVioVariant.B2C -> configurationsIntentSubject.accept(MinoVioChooseDetailsIntent.ConfigurationsAndWayPointsIntent(pickupPoint, dropOffPoint))
        }
        busTypeAdapter = createBusTypeAdapter()
        setupBusRecycler(busTypeAdapter)
        bindClickListeners()
        // Logs the screen with the pickup and drop-off coordinates.
        EventDispatcher.forwardEvent(
                ScreenMinoVio(
                        pickupPoint.latitude,
                        pickupPoint.longitude,
                        dropOffPoint.latitude,
                        dropOffPoint.longitude
                )
        )

    }

    /**
     * The cast throws ClassCastException for any other ViewState2 type.
     */
    override fun render(viewState: ViewState2) {
        bindViewState(viewState as MinoVioChooseDetailsViewState)
    }
}
