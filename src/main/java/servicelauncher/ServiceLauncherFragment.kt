/*
 * Builds a scrollable list of service cards (trip in progress, upcoming trip, reservations,
 * registration, new reserve) from view-state payloads, showing a shimmer placeholder until data
 * arrives. onViewCreated creates the adapter, and onStart emits an initialize intent through
 * intentSubject when the pending flag is set. Each field in a rendered payload adds to the shared
 * serviceItems list, which is pushed to the adapter after every change. The adapter must exist
 * before any render call, because each card builder ends in refreshAdapter. Card taps are turned
 * into widget events chosen by card type.
 */
package servicelauncher

import android.os.Bundle
import android.view.View
import app.cards.CurrentBookingViewModel
import app.cards.DynamicCardsViewStatePayload
import app.channels.DefaultViewState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import student.StudentBaseFragment
import app.ext.getRelativeDayLabel
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.visible
import flags.PendingListFlag
import app.home.navigation.RootLaunchBuilder
import app.logging.LogManager
import app.mapper4.ServiceLocator
import app.model2.ReservationsDay
import app.remoteconfig.usecase.TripCardStatus
import app.resources.DrawableIds
import app.resources.Strings
import app.session2.StateHost
import app.session2.StateProvider
import app.session2.findWidgetHost
import app.session2.sendWidgetEvent
import app.ui.binding.CalendarListBinding
import app.ui.model.BookingInfoUiModel
import app.ui.model.BookingUiModel
import app.ui.model.ServiceLauncherType
import io.galvito.presentation.features.home.cards.ServiceLauncherIntent
import io.galvito.remote.api.models.BookingStatus
import io.galvito.remote.api.models.TripStatus
import ui.model.ServiceLauncherItemUiModel

class ServiceLauncherFragment : StudentBaseFragment<CalendarListBinding, ServiceLauncherIntent, DefaultViewState>(), StateHost {

    var navigator: RootLaunchBuilder? = null
    lateinit var viewModel: CurrentBookingViewModel
    lateinit var adapter: ServiceLauncherAdapter
    /**
     * Only ever set to true, in render when the trip card status is ACTIVE_RIDE.
     */
    var activeRide: Boolean = false
    /**
     * Counts the payload fields received since the fragment was created; updateShimmerState reads
     * it.
     */
    private var loadCount = 0
    var showBanner: Boolean = false
    /**
     * A PublishSubject delivers only to current subscribers, so an intent emitted before
     * getIntents is subscribed is not replayed.
     */
    val intentSubject = PublishSubject.create<ServiceLauncherIntent>()
    /**
     * The one list handed to the adapter; it is changed in place and then redrawn through
     * refreshAdapter.
     */
    private var serviceItems = mutableListOf<ServiceLauncherItemUiModel>()
    /**
     * Holds the branding image URL and is used as logoUrl for business cards; cards built before
     * config arrives keep the default.
     */
    var cityId: String = ""

    /**
     * Appends to the end without checking existing cards, so each false
     * isCorporateRegistrationCompleted value adds another registration card.
     */
    private fun buildRegistrationCard() {
        serviceItems.add(
            ServiceLauncherItemUiModel(
                id = "",
                cardType = ServiceLauncherType.BUSINESS_NEW_REGISTRATION,
                topTitle = getString(Strings.registration_card_title),
                isPickUpDropoff = false,
                logoUrl = cityId,
                middleText = getString(Strings.registration_card_secondary_label),
                bottomTitle = getString(Strings.registration_card_label),
                middleTextIcon = DrawableIds.business_card_icon
            )
        )
        refreshAdapter()
    }

    /**
     * Only the first day and its first reservation become a card, which reads reservations[0] of
     * that day. A first day with an empty reservation list adds no such card. The new-reserve card is
     * added even when no days are given.
     */
    private fun buildReservationsCards(reservationsDays: List<ReservationsDay>) {
        // Both checks are needed because the card reads reservations[0] of the first day.
        if (reservationsDays.isNotEmpty() && reservationsDays[0].reservations.isNotEmpty()) {
            val hash = reservationsDays[0].date
            val dateTimeUiModel = ServiceLocator.ApiMapper.dateTimeMapper().toModel(hash)
            // The top title becomes the reservations title, then " - ", then this relative day
            // label.
            val dateString = dateTimeUiModel.getRelativeDayLabel(
                requireContext(),
                dateTimeUiModel.dayNameMonthName
            )
            serviceItems.add(
                ServiceLauncherItemUiModel(
                    id = reservationsDays[0].reservations[0].id,
                    cardType = ServiceLauncherType.BUSINESS_RESERVATIONS,
                    isPickUpDropoff = true,
                    isNewReservation = false,
                    pickupTime = ServiceLocator.ApiMapper.dateTimeMapper()
                        .toModel(reservationsDays[0].reservations[0].shiftTime).timeText,
                    pickupTitle = reservationsDays[0].reservations[0].pickUpText,
                    dropOffTime = "",
                    topTitle = getString(Strings.reservations_card_title) + " - " + dateString,
                    logoUrl = cityId,
                    dropOffTitle = reservationsDays[0].reservations[0].dropOffText,
                    bottomTitle = getString(Strings.reservations_card_label),
                    middleTextIcon = DrawableIds.business_card_icon
                )
            )
        }

        // Added after any reservation card, so it stays below the cards this method adds.
        serviceItems.add(
            ServiceLauncherItemUiModel(
                id = "",
                cardType = ServiceLauncherType.BUSINESS_NEW_RESERVE,
                topTitle = getString(Strings.new_reserve_card_title),
                isPickUpDropoff = false,
                isNewReservation = true,
                logoUrl = cityId,
                middleText = getString(Strings.new_reserve_card_secondary_label),
                bottomTitle = getString(Strings.new_reserve_card_label),
                middleTextIcon = DrawableIds.trip_card_icon
            )
        )
        refreshAdapter()
    }

    /**
     * Acts only for a BOOKED or CHECKED_IN booking whose trip is STARTED or STOPPED; otherwise the
     * list is left alone and not refreshed.
     */
    private fun addInProgressTrip(bookingInfo: BookingInfoUiModel?) {
        if (bookingInfo != null && (bookingInfo.status == BookingStatus.BOOKED || bookingInfo.status == BookingStatus.CHECKED_IN) &&
            (bookingInfo.trip.status == TripStatus.STARTED || bookingInfo.trip.status == TripStatus.STOPPED)
        ) {

            // iterate over a copy so removing matches does not break the loop
            serviceItems.toList().forEach {
                // Removes any earlier card for the same booking, for example its upcoming-trip
                // card, so one booking shows once.
                if (it.id == bookingInfo.id) {
                    try {
                        serviceItems.remove(it)
                    } catch (e: Exception) {
                        LogManager.log("exp $e")
                    }
                }
            }

            // Index 0 puts the in-progress trip at the top of the list.
            serviceItems.add(
                0,
                ServiceLauncherItemUiModel(
                    id = bookingInfo.id,
                    cardType = ServiceLauncherType.TRIP_INPROGRESS,
                    isPickUpDropoff = true,
                    dropOffTime = bookingInfo.dropOffTime.timeText,
                    pickupTime = bookingInfo.pickUpTime.timeText,
                    pickupTitle = bookingInfo.pickUpStation.name,
                    dropOffTitle = bookingInfo.dropOffStation.name,
                    logoUrl = null,
                    bottomTitle = getString(Strings.trip_in_progress_label),
                    topTitle = getString(Strings.trip_in_progress_title)
                )
            )

            refreshAdapter()
        }
    }

    private fun addBookingCard(booking: BookingUiModel?) {
        // A null booking does nothing; a non-BOOKED booking adds no card but still reaches
        // refreshAdapter.
        booking?.let { booking ->
            if (booking.status == BookingStatus.BOOKED) {

                // forEach is inline, so this return leaves addBookingCard entirely and skips
                // refreshAdapter. Because render handles currentBookingInfoUiModel first, a
                // booking already shown as in progress is not added again as upcoming.
                serviceItems.forEach {
                    if (it.id == booking.id) {
                        return
                    }
                }

                // Business bookings carry the branding logo; other bookings get a null logo.
                if (booking.isBusiness) {
                    serviceItems.let { ServiceItems ->
                        ServiceItems.add(
                            0,
                            ServiceLauncherItemUiModel(
                                id = booking.id,
                                cardType = ServiceLauncherType.BUSINESS_UPCOMING_TRIP,
                                isPickUpDropoff = true,
                                pickupTime = booking.pickupTime.timeText,
                                pickupTitle = booking.pickupStationName,
                                dropOffTime = "",
                                dropOffTitle = booking.dropoffStationName,
                                logoUrl = cityId,
                                topTitle = getString(Strings.upcoming_trip_title),
                                bottomTitle = getString(Strings.upcoming_trip_label),
                                middleTextIcon = DrawableIds.trip_card_icon
                            )
                        )
                    }
                }
                else {
                    serviceItems.let { ServiceItems ->
                        ServiceItems.add(
                            0,
                            ServiceLauncherItemUiModel(
                                id = booking.id,
                                cardType = ServiceLauncherType.UPCOMING_TRIP,
                                isPickUpDropoff = true,
                                pickupTime = booking.pickupTime.timeText,
                                pickupTitle = booking.pickupStationName,
                                dropOffTime = "",
                                dropOffTitle = booking.dropoffStationName,
                                logoUrl = null,
                                topTitle = getString(Strings.upcoming_trip_title),
                                bottomTitle = getString(Strings.upcoming_trip_label),
                                middleTextIcon = DrawableIds.trip_card_icon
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
        // Example: the first field brings the count to 1 and the shimmer stays; the second brings
        // it to 2 and hides it. refreshAdapter also hides it whenever a card is built.
        loadCount++
        if (loadCount > 1) {
            val calendarView = binding.calendarView
            calendarView.hideRoot()
        }
    }

    private fun setupAdapter() {
        // A null card id is sent as an empty string; card types not listed send no event.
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

        // Needs the binding, so this runs from onViewCreated after the base setup.
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
    }

    private fun refreshAdapter() {
        adapter.submitList(serviceItems)
        // Redraws every row after the list was changed in place.
        adapter.notifyDataSetChanged()
        val recyclerView = binding.recyclerView
        recyclerView.visible()
        val calendarView = binding.calendarView
        calendarView.hideRoot()
    }

    private fun requestInitialLoad() {
        // A shared flag; it is cleared after use, so one request is made for each time it is set.
        val initialLoad = PendingListFlag
        if (initialLoad.value == true) {
            // Cleared before requesting data so cards from the reload do not stack on old ones.
            serviceItems.clear()
            val calendarView = binding.calendarView
            // Shows the shimmer and hides the list until the new cards arrive.
            calendarView.showRoot()
            val recyclerView = binding.recyclerView
            recyclerView.gone()
            intentSubject.onNext(ServiceLauncherIntent.OnInitialize)
            initialLoad.value = false
        }
    }

    override fun inflateBinding(): CalendarListBinding {
        return CalendarListBinding.inflate(layoutInflater)
    }

    override fun getIntents(): Observable<ServiceLauncherIntent> {
        return intentSubject
    }

    override fun render(viewState: DefaultViewState) {
        viewState.consume {
            // Throws ClassCastException if the payload is of any other type.
            val data = viewState.payload as DynamicCardsViewStatePayload
            data.showBusinessService?.let {
                showBanner = it
                updateShimmerState()
            }
            data.showCharterService?.let {
                updateShimmerState()
            }
            // The logo URL is taken before the card fields below, so cards built from this same
            // payload use it; cards built earlier keep their old logoUrl.
            data.config?.let { config ->
                updateShimmerState()
                if (config.branding?.imageUrl != null) {
                    cityId = config.branding?.imageUrl!!
                }
            }
            data.isCorporateRegistrationCompleted?.let {
                updateShimmerState()
                if (!it)
                    buildRegistrationCard()
            }
            // Handled before upcomingBookings so the duplicate check in addBookingCard sees the
            // in-progress card.
            data.currentBookingInfoUiModel
                ?.let { updateShimmerState(); addInProgressTrip(it) }
            data.tripCardStatus?.let {
                updateShimmerState()
                if (it == TripCardStatus.ACTIVE_RIDE) {
                    activeRide = true
                }
            }
            // The new-reserve card is appended each time reservations arrive, even with an empty
            // list.
            data.reservations
                ?.let { updateShimmerState(); buildReservationsCards(it) }
            data.upcomingBookings
                ?.let { updateShimmerState(); addBookingCard(it) }
        }
    }

    /**
     * viewModel is lateinit and must be assigned before this is called, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override fun provideViewModel(): CurrentBookingViewModel {
        return viewModel
    }

    override fun getStateProvider(): StateProvider? = findWidgetHost()

    override fun onStart() {
        super.onStart()
        // Runs on every start, but reloads only while PendingListFlag is true.
        requestInitialLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created here, before any render can call refreshAdapter, which reads it.
        setupAdapter()
    }
}
