/*
 * Builds the service-card state whenever an initialize intent arrives. It reads the user and the
 * city configuration, derives the business and reservation flags, then loads the shift
 * reservations, the first upcoming booking and the current booking, and copies all of them into
 * the existing payload. processIntents sends each intent to handleInitialize, which calls the
 * loaders in turn. Each loader turns its own exceptions into null or an empty list, so one failing
 * source does not fail the whole result. The current booking is mirrored in a local cache, which
 * is written, cleared or read depending on how the remote fetch ends.
 */
package app.cards

import app.channels.BasePresenter
import app.channels.DefaultViewState
import app.channels.IntentBuffer
import app.channels.StateResult
import app.domain.usecase.ClearSessionUseCase
import app.domain.usecase.FetchCurrentUserUseCase
import app.domain.usecase.FetchUserUseCase
import app.domain.usecase.FetchUsersUseCase
import app.domain.usecase.UpdateSettingsUseCase
import app.model2.CityConfigurationsItem
import app.model2.CityItem
import app.model2.BookingInfoItem
import app.model2.ReservationsDay
import app.model2.UserInfoItem
import app.ui.model.BookingUiModel
import app.usecases.CityConfigurationsSyncUseCase
import app.user.usecase.GetUserInfoWithCacheUseCase
import app.mapper4.ServiceLocator
import booking.registration.PagedUserRepository
import business.landing.viewmodel.BusinessResult
import io.galvito.presentation.features.home.cards.ServiceLauncherIntent
import kotlinx.coroutines.CoroutineDispatcher
import app.rx.openSubscription

/**
 * ViewModel for dynamic service cards
 */
class CurrentBookingViewModel(
    private val getCityConfigurationsUseCase: CityConfigurationsSyncUseCase,
    private val getUserInfoUseCase: GetUserInfoWithCacheUseCase,
    private val getCurrentBookingRemoteUseCase: FetchCurrentUserUseCase,
    private val getCurrentBookingCacheUseCase: FetchUsersUseCase,
    private val addCurrentBookingCacheUseCase: UpdateSettingsUseCase,
    private val deleteCurrentBookingCacheUseCase: ClearSessionUseCase,
    private val listBookingsUseCase: PagedUserRepository,
    private val getShiftsReservationsUseCase: FetchUserUseCase,
    backgroundDispatcher: CoroutineDispatcher
) : BasePresenter(
    initialPayload = DynamicCardsViewStatePayload(
        userCityName = null,
        config = null,
        currentBookingInfoUiModel = null,
        currentBookingCardStatus = null,
        tripCardStatus = null,
        totalRemainingMinutes = null,
        showBusinessService = null,
        showCharterService = null,
        isCorporateRegistrationCompleted = null,
        isReservationFlowEnable = null,
        reservations = null,
        cityBounds = null,
        upcomingBookings = null,
        isTravelAggregatorRidesEnabled = false
    ),
    backgroundDispatcher = backgroundDispatcher
) {

    override fun IntentBuffer.processIntents() {
        val pendingIntents = this.pendingIntents
        // Each OnInitialize intent becomes a Success carrying the rebuilt payload, or a Failure
        // that keeps the current state and sets an error message. Exceptions that the loaders do
        // not catch, such as a failed payload cast, end up here.
        pendingIntents.add(

            mapToResult(
                intentsStream.ofType(ServiceLauncherIntent.OnInitialize::class.java).openSubscription(),
                inProgress = StateResult.Loading(currentState()),
            ) { intent ->
                try {
                    StateResult.Success(
                        currentState().copy(payload = handleInitialize(intent as ServiceLauncherIntent.OnInitialize, currentState()))
                    )
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    StateResult.Failure(currentState().copy(errorMessage = getErrorMessage(e)))
                }
            }
        )
    }

    private suspend fun handleInitialize(
        initialize: ServiceLauncherIntent.OnInitialize,
        viewState: DefaultViewState
    ): DynamicCardsViewStatePayload {

        var userInfo: UserInfoItem? = null
        var userCityInfo: CityConfigurationsItem? = null
        // Both calls share one try block. If the user fetch throws, the city configuration is
        // never requested and both values stay null. If only the city call throws, userInfo is
        // kept.
        try {
            userInfo = getUserInfoUseCase.getUserInfoWithCache()
            userCityInfo = getCityConfigurationsUseCase.syncCityConfigurations(userInfo.city.id)
        } catch (e: Exception) {
            logException(args = initialize, throwable = e)
        }

        // These flags stay null when user info is missing. The checks below compare them with
        // true, so null counts as off.
        val showBusinessService =
            userInfo?.city?.supportedOperationTypes?.contains(CityItem.OperationType.BUSINESS)
        val isCorporateRegistrationCompleted =
            userInfo?.corporateProfile?.isRegistrationCompleted
        val isReservationFlowEnable =
            userInfo?.corporateProfile?.corporate?.features?.shiftReservation?.isEnabled

        // Reservations load only when business service, completed corporate registration and shift
        // reservation are all true. Null means the user is not eligible, while an empty list means
        // eligible but nothing was loaded.
        val reservations = when {
            showBusinessService == true -> {
                if (isCorporateRegistrationCompleted == true) {
                    if (isReservationFlowEnable == true) {
                        loadShiftsReservations()
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }

        // Example: a business user with completed registration and corporate id "c1" is first
        // asked for the "c1" list. If that yields no booking, the personal list (null id) is tried
        // instead. Every other user gets only the personal list.
        val upcomingBookings = when {
            showBusinessService == true -> if (isCorporateRegistrationCompleted == true) {
                findFirstBooking(userInfo?.corporateProfile?.corporate?.id)
                    ?: findFirstBooking(null)
            } else {
                findFirstBooking(null)
            }

            else -> findFirstBooking(null)
        }

        // Defaults to false rather than null, matching the initial payload, which holds false for
        // this field.
        val isTravelAggregatorRidesEnabled =
            userCityInfo?.features?.travelAggregatorRides?.value ?: false

        // Unlike the flag above, this value has no default, so showCharterService can end up null.
        val requestMinoVio = userCityInfo?.features?.requestMinovio?.value

        val currentBooking = loadCurrentBooking()

        // copy keeps the fields this method does not set, such as the card statuses and the
        // remaining minutes, from the previous payload. The cast throws if the payload is of
        // another type, and processIntents turns that into a Failure.
        return (viewState.payload as DynamicCardsViewStatePayload).copy(
            config = userInfo?.corporateProfile?.corporate?.config,
            showBusinessService = showBusinessService,
            showCharterService = requestMinoVio,
            userCityName = userCityInfo?.name,
            isCorporateRegistrationCompleted = isCorporateRegistrationCompleted,
            isReservationFlowEnable = isReservationFlowEnable,
            cityBounds = userInfo?.city?.let {
                ServiceLocator.apiMapper.boundsMapper().toModel(it.bounds)
            },
            isTravelAggregatorRidesEnabled = isTravelAggregatorRidesEnabled,
            currentBookingInfoUiModel = currentBooking?.let {
                ServiceLocator.apiMapper.bookingInfoMapper.toApi(it)
            },
            reservations = reservations,
            upcomingBookings = upcomingBookings
        )
    }

    private suspend fun loadShiftsReservations(): List<ReservationsDay> {
        // Any exception gives an empty list, so the caller sees a failed load the same way as
        // having no shifts.
        return try {
            val shifts = getShiftsReservationsUseCase()
            if (shifts.isEmpty()) {
                emptyList()
            } else {
                shifts
            }
        } catch (_: Exception) {
           emptyList()
        }
    }

    private suspend fun findFirstBooking(businessId: String?): BookingUiModel? {
        try {
            val mapper = ServiceLocator.apiMapper.sectionListMapper()
            // Only the first page is requested, with arguments 0 and 10, and only its first entry
            // is used. isBusiness records whether that entry came from a corporate list. Any
            // exception leads to null.
            val firstPageResult = listBookingsUseCase.loadPageAlt(businessId, 0, 10)
            val listOfBooking = mapper.toModel(firstPageResult)
            if (listOfBooking.bookings.isNotEmpty()) {
                (listOfBooking.bookings[0] as BookingUiModel).isBusiness = businessId != null
                return listOfBooking.bookings[0] as BookingUiModel
            }
        } catch (e: Exception) {
            BusinessResult.ListBookingsResult.Error(e)
        }
        return null
    }

    private suspend fun loadCurrentBooking(): BookingInfoItem? {
        // The remote result takes priority: a non-null booking is cached and returned, and a null
        // result clears the cache. If the remote call or the cache write throws, the cached
        // booking is read instead, and a failing cache read gives null.
        val currentUsers = try {
            val fetchedCurrentBooking = getCurrentBookingRemoteUseCase.fetchCurrentUser()
            if (fetchedCurrentBooking != null) {
                addCurrentBookingCacheUseCase(fetchedCurrentBooking)
                return fetchedCurrentBooking
            } else {
                deleteCurrentBookingCacheUseCase()
                return null
            }
        } catch (_: Exception) {
            try {
                getCurrentBookingCacheUseCase.fetchUsers()

            } catch (_: Exception) {
                return null
            }
        }

        return try {
            // A cached booking is returned only if it is active or null. An inactive one is
            // deleted from the cache and null is returned.
            if (currentUsers == null || currentUsers.isActive) {
                currentUsers
            } else {
                deleteCurrentBookingCacheUseCase()
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
