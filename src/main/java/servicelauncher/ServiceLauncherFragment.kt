package servicelauncher

import android.os.Bundle
import android.view.View
import app.cards.CurrentBookingViewModel
import app.cards.DynamicCardsViewStatePayload
import app.channels.DefaultViewState
import app.ext.AddressFormatter
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.visible
import app.flags.PendingListFlag
import app.home.navigation.RootLaunchBuilder
import app.logging.LogManager
import app.mapper4.ServiceLocator
import app.model2.ReservationsDay
import app.remoteconfig.usecase.TripCardStatus
import app.resources.DrawableIds
import app.resources.Strings
import app.session2.StateHost
import app.ui.binding.CalendarListBinding
import app.ui.model.BookingInfoUiModel
import app.ui.model.BookingUiModel
import app.ui.model.ServiceLauncherType
import io.galvito.presentation.features.home.cards.ServiceLauncherIntent
import io.galvito.remote.api.models.BookingStatus
import io.galvito.remote.api.models.TripStatus
import ui.model.ServiceLauncherItemUiModel

class ServiceLauncherFragment : BaseFragment<CalendarListBinding, ServiceLauncherIntent, DefaultViewState<DynamicCardsViewStatePayload>>(), StateHost {

    var navigator: RootLaunchBuilder? = null
    lateinit var viewModel: CurrentBookingViewModel
    lateinit var adapter: ServiceLauncherAdapter
    var activeRide: Boolean = false
    private var loadCount = 0
    var showBanner: Boolean = false
    val intentSubject = Q6.a_2.J<ServiceLauncherIntent>()
    private var serviceItems = mutableListOf<ServiceLauncherItemUiModel>()
    var cityId: String = ""

    private fun buildRegistrationCard() {
        serviceItems.add(
            ServiceLauncherItemUiModel(
                id = "",
                cardType = ServiceLauncherType.BUSINESS_NEW_REGISTRATION,
                title = getString(Strings.registration_card_title),
                hasMinutes = false,
                cityIcon = cityId,
                labelText2 = getString(Strings.registration_card_secondary_label),
                labelText = getString(Strings.registration_card_label),
                rightIcon = DrawableIds.business_card_icon
            )
        )
        refreshAdapter()
    }

    /**
     * Only the first day and its first reservation become a card, which reads reservations[0] of
     * that day. A day with an empty reservation list would throw there. The new-reserve card is
     * added even when no days are given.
     */
    private fun buildReservationsCards(reservationsDays: List<ReservationsDay>) {
        if (reservationsDays.isNotEmpty()) {
            val hash = reservationsDays[0].date
            val dateTimeUiModel = ServiceLocator.ApiMapper.dateTimeMapper().map(hash)
            val dateString = AddressFormatter.format(
                dateTimeUiModel,
                requireContext(),
                dateTimeUiModel.dayNameMonthName
            )
            serviceItems.add(
                ServiceLauncherItemUiModel(
                    id = reservationsDays[0].reservations[0].reservationId,
                    cardType = ServiceLauncherType.BUSINESS_RESERVATIONS,
                    hasMinutes = true,
                    higherInfoIconVisibility = false,
                    needLocationIcon = true,
                    needHas2Labels = false,
                    minutesAwayTime = ServiceLocator.ApiMapper.dateTimeMapper()
                        .map(reservationsDays[0].reservations[0].shiftTime).timeText,
                    currentLocation = reservationsDays[0].reservations[0].pickUpText,
                    leftPrice = "",
                    title = getString(Strings.reservations_card_title) + " - " + dateString,
                    cityIcon = cityId,
                    destinationLocation = reservationsDays[0].reservations[0].dropOffText,
                    labelText = getString(Strings.reservations_card_label),
                    rightIcon = DrawableIds.business_card_icon
                )
            )
        }

        serviceItems.add(
            ServiceLauncherItemUiModel(
                id = "",
                cardType = ServiceLauncherType.BUSINESS_NEW_RESERVE,
                title = getString(Strings.new_reserve_card_title),
                hasMinutes = false,
                higherInfoIconVisibility = true,
                needLocationIcon = true,
                needHas2Labels = true,
                cityIcon = cityId,
                labelText2 = getString(Strings.new_reserve_card_secondary_label),
                labelText = getString(Strings.new_reserve_card_label),
                rightIcon = DrawableIds.trip_card_icon
            )
        )
        refreshAdapter()
    }

    private fun addInProgressTrip(bookingInfo: BookingInfoUiModel?) {
        // A card is only added when the booking is BOOKED or CHECKED_IN and its trip is STARTED or
        // STOPPED. A null booking or any other status leaves the list untouched.
        if (bookingInfo != null && (bookingInfo.status == BookingStatus.BOOKED || bookingInfo.status == BookingStatus.CHECKED_IN) &&
            (bookingInfo.trip.status == TripStatus.STARTED || bookingInfo.trip.status == TripStatus.STOPPED)
        ) {

            // iterate over a copy so removing matches does not break the loop
            serviceItems.toList().forEach {
                // The match is by id, so an upcoming card created for the same booking is replaced
                // by the in-progress card instead of showing beside it.
                if (it.id == bookingInfo.id) {
                    try {
                        serviceItems.remove(it)
                    } catch (e: Exception) {
                        LogManager.logD("exp $e")
                    }
                }
            }

            // Inserting at index 0 keeps the in-progress trip first. This holds until a later
            // upcoming booking is also inserted at 0.
            serviceItems.add(
                0,
                ServiceLauncherItemUiModel(
                    id = bookingInfo.id,
                    cardType = ServiceLauncherType.TRIP_INPROGRESS,
                    hasMinutes = true,
                    leftPrice = bookingInfo.dropOffTime.timeText,
                    minutesAwayTime = bookingInfo.pickUpTime.timeText,
                    currentLocation = bookingInfo.pickUpStation.name,
                    destinationLocation = bookingInfo.dropOffStation.name,
                    cityIcon = null,
                    labelText = getString(Strings.trip_in_progress_label),
                    title = getString(Strings.trip_in_progress_title)
                )
            )

            refreshAdapter()
        }
    }

    private fun addBookingCard(booking: BookingUiModel?) {
        booking?.let { booking ->
            if (booking.status == BookingStatus.BOOKED) {

                // A booking whose id is already listed is skipped entirely. The return leaves
                // addBookingCard, so refreshAdapter is not called for it.
                serviceItems.forEach {
                    if (it.id == booking.bookingId) {
                        return
                    }
                }

                if (booking.isBusiness) {
                    serviceItems.let { ServiceItems ->
                        ServiceItems.add(
                            0,
                            ServiceLauncherItemUiModel(
                                id = booking.bookingId,
                                cardType = ServiceLauncherType.BUSINESS_UPCOMING_TRIP,
                                hasMinutes = true,
                                minutesAwayTime = booking.pickupTime.timeText,
                                currentLocation = booking.pickupStationName,
                                leftPrice = "",
                                destinationLocation = booking.dropoffStationName,
                                cityIcon = cityId,
                                title = getString(Strings.upcoming_trip_title),
                                labelText = getString(Strings.upcoming_trip_label),
                                rightIcon = DrawableIds.trip_card_icon
                            )
                        )
                    }
                }
                else {
                    serviceItems.let { ServiceItems ->
                        ServiceItems.add(
                            0,
                            ServiceLauncherItemUiModel(
                                id = booking.bookingId,
                                cardType = ServiceLauncherType.UPCOMING_TRIP,
                                hasMinutes = true,
                                minutesAwayTime = booking.pickupTime.timeText,
                                currentLocation = booking.pickupStationName,
                                leftPrice = "",
                                destinationLocation = booking.dropoffStationName,
                                cityIcon = null,
                                title = getString(Strings.upcoming_trip_title),
                                labelText = getString(Strings.upcoming_trip_label),
                                rightIcon = DrawableIds.trip_card_icon
                            )
                        )
                    }
                }
            }
            refreshAdapter()
        }
    }

    // Hides the shimmer once more than one state update has arrived
    private fun updateShimmerState() {
        loadCount++
        if (loadCount > 1) {
            val calendarView = binding.includedShimmerLayout
            hideRoot(calendarView)
        }
    }

    /**
     * Each card type maps to one event. The id-bearing events get an empty string when the id is
     * null. Types not listed are ignored.
     */
    private fun setupAdapter() {
        adapter = ServiceLauncherAdapter { cityUiModel, position ->
            when (cityUiModel.cardType) {
                ServiceLauncherType.BUSINESS_NEW_REGISTRATION -> {
                    sendWidgetEvent(ServiceLauncherEvent.NewRegistrationClicked)
                }
                ServiceLauncherType.BUSINESS_NEW_RESERVE -> {
                    sendWidgetEvent(ServiceLauncherEvent.NewReserveClicked)
                }
                ServiceLauncherType.BUSINESS_UPCOMING_TRIP -> {
                    sendWidgetEvent(ServiceLauncherEvent.BusinessUpcomingClicked(cityUiModel.id ?: ""))
                }
                ServiceLauncherType.BUSINESS_RESERVATIONS -> {
                    sendWidgetEvent(ServiceLauncherEvent.ReservationsClicked)
                }
                ServiceLauncherType.UPCOMING_TRIP -> {
                    sendWidgetEvent(ServiceLauncherEvent.UpcomingTripsClicked(cityUiModel.id ?: ""))
                }
                ServiceLauncherType.TRIP_INPROGRESS -> {
                    sendWidgetEvent(ServiceLauncherEvent.TripInProgressClicked(cityUiModel.id ?: ""))
                }
                else -> {}
            }
        }

        val recyclerView = binding.rvServiceLauncher
        recyclerView.adapter = adapter
    }

    /**
     * The adapter gets the same mutable list, and the whole list is redrawn because items are
     * inserted at arbitrary positions. Showing the list and hiding the shimmer here means any
     * built card ends the loading state.
     */
    private fun refreshAdapter() {
        adapter.setItems(serviceItems)
        adapter.notifyDataSetChanged()
        val recyclerView = binding.rvServiceLauncher
        visible(recyclerView)
        val calendarView = binding.includedShimmerLayout
        hideRoot(calendarView)
    }

    private fun requestInitialLoad() {
        // PendingListFlag is shared state, so the reload runs once per set of the flag rather than
        // on every onStart. Clearing it to false afterwards stops returning to the screen from
        // wiping the cards.
        val initialLoad = PendingListFlag
        if (initialLoad.value == true) {
            // Cards are only appended by renderState, so the list has to be emptied before
            // OnInitialize is sent. Otherwise the reload would duplicate cards.
            serviceItems.clear()
            val calendarView = binding.includedShimmerLayout
            showRoot(calendarView)
            val recyclerView = binding.rvServiceLauncher
            gone(recyclerView)
            intentSubject.onNext(ServiceLauncherIntent.OnInitialize)
            initialLoad.value = false
        }
    }

    override fun inflateBinding(): CalendarListBinding {
        return CalendarListBinding.inflate(layoutInflater)
    }

    override fun getIntents(): Q6.a_2<ServiceLauncherIntent> {
        return intentSubject
    }

    override fun renderState(viewState: DefaultViewState<DynamicCardsViewStatePayload>) {
        // The fields are handled in this order. cityId from config is only used by cards built
        // after it in the same pass, and the booking card from upcomingBookings is inserted last,
        // so it lands in front of the in-progress card.
        viewState.consume {
            viewState.data.showBusinessService?.let {
                showBanner = it
                updateShimmerState()
            }
            viewState.data.showCharterService?.let {
                updateShimmerState()
            }
            // cityId keeps its previous value, initially empty, when the config has no branding
            // image.
            viewState.data.config?.let { config ->
                updateShimmerState()
                if (config.branding?.imageUrl != null) {
                    cityId = config.branding?.imageUrl!!
                }
            }
            viewState.data.isCorporateRegistrationCompleted?.let {
                updateShimmerState()
                // The registration card is appended on every state reporting an incomplete
                // registration. Nothing here removes an earlier copy, so it is only cleared by
                // requestInitialLoad.
                if (!it)
                    buildRegistrationCard()
            }
            viewState.data.currentBookingInfoUiModel
                ?.let { updateShimmerState(); addInProgressTrip(it) }
            viewState.data.tripCardStatus?.let {
                updateShimmerState()
                if (it == TripCardStatus.ACTIVE_RIDE) {
                    activeRide = true
                }
            }
            viewState.data.reservations
                ?.let { updateShimmerState(); buildReservationsCards(it) }
            viewState.data.upcomingBookings
                ?.let { updateShimmerState(); addBookingCard(it) }
        }
    }

    override fun getActiveViewModel(): CurrentBookingViewModel? {
        return viewModel
    }

    /**
     * Runs on every start, and requestInitialLoad itself decides from PendingListFlag whether to
     * reload.
     */
    override fun onStart() {
        super.onStart()
        requestInitialLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created with the view, so refreshAdapter and requestInitialLoad rely on
        // onViewCreated having run before any state or onStart.
        setupAdapter()
    }
}
