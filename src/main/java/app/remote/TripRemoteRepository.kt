/*
 * Implements RemoteApi as a thin adapter over an API service, a socket service and a local
 * waypoint store. Most suspend methods convert their domain arguments into remote forms through
 * mappers from ServiceLocator, start a request, await it and map the reply back into a domain or
 * UI model. A few methods await a request and discard its reply. A route saved by submitRequest is
 * read back by logout through the same cache mapper. Ride updates arrive as an Observable from the
 * socket service, and each item is converted by mapTripUpdate.
 */
package app.remote

import app.cache.dao.WayPointsStore
import app.mapper3.ServiceLocator
import app.model2.BookingAction
import app.model2.BookingMode
import app.model2.Coordinates
import app.model2.OnSpotTrip
import app.model2.PaymentMethodItem
import app.model2.RideUpdateItem
import app.model2.RouteItem
import app.model2.SelectedPlace
import app.model2.SelectedPlaceSuggestionInfo
import app.model2.Trip
import app.model2.TravelMode
import io.reactivex.Observable
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.SocketsIoSocketServiceInteractor
import io.galvito.remote.api.models.TripUpdateRemote
import io.galvito.remote.api.models.requests.BookAlternateTripRequest
import io.galvito.remote.api.models.requests.PassengersInfoRemote
import io.galvito.remote.api.models.requests.travel.booking.BookingAnalyticsData
import io.galvito.remote.api.models.requests.travel.booking.DistribusionBookingDetails
import io.galvito.remote.api.models.requests.travel.booking.TravelSelectedPlaceSuggestionInfoRemote
import java.net.URISyntaxException
import cymevan.TravelFareDetailsConfigItem

/**
 * Holds no state of its own beyond the three injected collaborators, so every call depends only on
 * its arguments and on what those collaborators return.
 */
class TripRemoteRepository(
    private val apiService: ApiServiceInteractor,
    private val socketService: SocketsIoSocketServiceInteractor,
    private val wayPointsInteractor: WayPointsStore
) : RemoteApi {

    override suspend fun submitRequest(route: RouteItem) {
        wayPointsInteractor.saveWayPoints(
            ServiceLocator.wayPointsCacheMapper().toCache(route)
        )
    }

    /**
     * Assembles analytics data from the station name, the optional user coordinates and the two
     * station ids, wraps the passenger, coupon and payment data in booking details, and then books
     * the trip.
     */
    override suspend fun createBooking(tripId: String, pickupId: String, dropoffId: String, token: String, passengerIds: Int, selectedCurrencyPickedManually: String, ticketsCount: String, passengerInfo: String, coupon: Map<*, *>?, paymentMethod: List<*>?, travelers: TravelFareDetailsConfigItem, departureStationName: String?, userCoordinates: Coordinates?, departureStationId: String?, arrivalStationId: String?): Any? {
        val analyticsDataMapper =
            TravelSelectedPlaceSuggestionInfoRemote(departureStationId, arrivalStationId)
        // When userCoordinates is null, no location is built and null is passed into the analytics
        // data.
        val mapper = userCoordinates?.let { ServiceLocator.coordinatesMapper().toLocationRemote(it) }
        val analyticsRequestDataMapper = BookingAnalyticsData(departureStationName, mapper, analyticsDataMapper)
        // A null coupon becomes an empty map and a null paymentMethod becomes an empty list, so
        // the booking details never receive null collections.
        val data = DistribusionBookingDetails(passengerInfo, (coupon ?: emptyMap<String, String>()) as Map<String, String>, (paymentMethod ?: emptyList<Map<String, String>>()) as List<Map<String, String>>)

        // The travelers config is converted by the fare details mapper inside the call; the
        // request result is only read at the await below.
        val remoteTripDeffered = apiService.bookTravelTrip( tripId, pickupId,  dropoffId,  token, passengerIds,  selectedCurrencyPickedManually,  ticketsCount,  ServiceLocator.fareDetailsMapper().mapFromItem(travelers) , data, analyticsRequestDataMapper)
        // Suspends until the booking response arrives, then maps it for the UI.
        return ServiceLocator.travelBookingMapper().mapToUiModel( remoteTripDeffered.await() )
    }

    override suspend fun cancelBooking(bookingId: String, pickupId: String, dropoffId: String): Any? {
        // Requests the seat map for the booking, pickup and dropoff ids and returns its domain
        // form.
        return ServiceLocator.seatsMapMapper().toDomain( apiService.getTripSeatMap(bookingId, pickupId, dropoffId).await() )
    }

    override suspend fun getProfile(profileId: String): Any? {
        return ServiceLocator.travelTripBookingConfigMapper().mapToUiModel( apiService.getTravelTripBookingConfig(profileId).await() )
    }

    override suspend fun updateLocation(
        tripId: String,
        waypoint: SelectedPlace,
        dropoff: SelectedPlace,
        todoItemTitle: String,
        todoItemSubtitle: String,
        locationType: TravelMode,
        locationType2: TravelMode
    ): Any? {
        // Argument order pairs each place with its mode: the waypoint goes with locationType, and
        // the dropoff goes with locationType2.
        return ServiceLocator.wayPointsMapper().toDomain(
            apiService.getTravelTripWayPoints(tripId,
                ServiceLocator.selectedPlaceMapper().toRemote(waypoint),
                ServiceLocator.travelModeMapper().toRemote(locationType),
                ServiceLocator.selectedPlaceMapper().toRemote(dropoff),
                ServiceLocator.travelModeMapper().toRemote(locationType2),
                todoItemTitle,
                todoItemSubtitle
            ).await()
        )
    }

    override suspend fun getPaymentStatus(orderId: String, orderType: Trip.TripType): List<Any> {
        // The trip type is converted to its remote form before the request.
        val remoteOrder = apiService.getTripCancellationPolicy(orderId, ServiceLocator.tripTypeMapper().toRemote(orderType)).await()
        // Each returned policy is mapped separately, so an empty policy list gives an empty
        // result.
        return remoteOrder.policies.map { ServiceLocator.tripCancellationPolicyMapper().toDomain(it) }
    }

    override suspend fun addPaymentMethod(tripCode: String, sessionId: String, resourceId: String, sessionPhone: String, partnerRefCode: BookingAction) {
        // The request takes sessionId, sessionPhone and resourceId in that order, which differs
        // from the parameter order. The reply is awaited only so the call finishes before
        // returning and is then dropped.
        apiService.bookAlternateTrip(tripCode, BookAlternateTripRequest(  sessionId,  sessionPhone, resourceId,  ServiceLocator.bookingFlowMapper().toRemote(partnerRefCode)  )).await()
    }

    override suspend fun getWallet(walletId: String): OnSpotTrip? {
        val invoice =  apiService.getTripByBusCode(walletId).await()
        val trip = invoice.trip
        // Returns null when the response carries no trip.
        return trip?.let { ServiceLocator.onSpotTripMapper().toDomain(it) }
    }

    override suspend fun getTickets(accountId: String): Any? {
        return ServiceLocator.alleVoMapper().toModel(  apiService.getTravelTripPolicies(accountId).await() )
    }

    override suspend fun getSubscriptions(subscriptionType: String) {
        // The reply is discarded, and awaiting it only delays the return until the request
        // completes.
        apiService.acknowledgeChange(subscriptionType).await()
    }

    override suspend fun updateTicket(ticketId: String, ticketType: Trip.TripType, bookingId: String, quantity: String, paymentPlanId: Int, info: String?, eventId: String?, discountCode: String?): Any {
        // The ticket type is converted with the trip type mapper, and the remaining values pass
        // through unchanged.
        return ServiceLocator.tripPriceUpdateMapper().toDomain(   apiService.calculateTripPrice(ticketId, ServiceLocator.tripTypeMapper().toRemote(ticketType ), bookingId, quantity, paymentPlanId, info, eventId,  discountCode).await()  )
    }

    override suspend fun updateBooking(bookingId: String, bookingMethod: Trip.TripType, bookingItem: SelectedPlace?, bookingItemType: SelectedPlace?, bookingTime: String, bookingDate: String, bookingLocation: TravelMode?, bookingLocationType: TravelMode?): Any {
        // Each nullable place and travel mode is converted only when present; otherwise null is
        // sent in its position.
        return ServiceLocator.wayPointsMapper().toDomain(apiService.getRideWayPoints(bookingId, ServiceLocator.tripTypeMapper().toRemote(bookingMethod), bookingItem?.let { ServiceLocator.selectedPlaceMapper().toRemote(it)}, bookingItemType?.let {  ServiceLocator.selectedPlaceMapper().toRemote(it) }, bookingTime, bookingDate, bookingLocation?.let {ServiceLocator.travelModeMapper().toRemote(it)}, bookingLocationType?.let {  ServiceLocator.travelModeMapper().toRemote(it) }).await())
    }

    override suspend fun changePassword(ts: String, userId: String, orgId: String): List<Any> {
        val response =  apiService.listTripPromoCodes(ts, userId, orgId ).await()
        // Each promotion in the response is mapped into a domain item.
        return response.promotions.map { ServiceLocator.promoCodeMapper().toDomain(it) }
    }

    override suspend fun getNotifications(item: String): Any? {
        val payload = apiService.getPassengerDetailsUiSchema(item).await()
        return ServiceLocator.getPassengerDetailsUiSchemaMapper().toDomain(payload)
    }

    override suspend fun createSubscription(callback: String, onSuccess: String, addToFavorites: String, source: String?, deviceToken: String?, notificationId: Int, passengersMap: List<*>?): Any? {
        // passengersMap is cast to a nullable list of strings before sending, so a null value
        // stays null.
        return ServiceLocator.travelTripFareDetailsMapper().toDomain(  apiService.getTravelTripFareDetails(callback, onSuccess, addToFavorites, source, deviceToken, notificationId,  passengersMap as List<String>? ).await() )
    }

    /**
     * The when has no else branch. Kotlin accepts it only if TripUpdateRemote is sealed with these
     * three subtypes, so a new subtype makes this fail to compile until a branch is added.
     */
    private fun mapTripUpdate(tripUpdateRemote: TripUpdateRemote): RideUpdateItem =
        when (tripUpdateRemote) {
            is TripUpdateRemote.BusUpdateRemote ->
                ServiceLocator.busUpdateMapper().toDomain(tripUpdateRemote)
            is TripUpdateRemote.BrokenPromiseUpdateRemote ->
                ServiceLocator.brokenPromiseUpdateMapper().toModel(tripUpdateRemote)
            is TripUpdateRemote.ETAUpdateRemote ->
                ServiceLocator.etaUpdateMapper().toModel(tripUpdateRemote)
        }


    /**
     * The annotation declares URISyntaxException for Java callers. No subscription happens here,
     * and each emitted update is mapped lazily as it arrives.
     */
    @Throws(URISyntaxException::class)
    override fun buildEndpointUrl(socketChannelID: String, socketsToken: String, isBoardedUser: Boolean, isBusCanceledUser: Boolean): Observable<RideUpdateItem> {
        return socketService.subscribeToRideUpdates(socketChannelID, socketsToken, isBoardedUser, isBusCanceledUser)
            .map { mapTripUpdate(it) }
    }

    override suspend fun requestOtp( tripName: String, tripType: Trip.TripType, source: String?, phoneNumber: String?, countryCode: String? ): Any? {
        // The trip type is converted to its remote form, and the remaining optional values are
        // sent unchanged.
        return ServiceLocator.tripConfigMapper().toModel( apiService.getTripConfig(tripName,  ServiceLocator.tripTypeMapper().toRemote(tripType), source, phoneNumber, countryCode).await())
    }

    /**
     * Each alternate booking in the awaited list is mapped with the trip mapper.
     */
    override suspend fun checkEligibility(paymentMethod: String, name: BookingAction): List<Any> =
        apiService.getAlternateBooking(paymentMethod,ServiceLocator.bookingFlowMapper().toRemote(name)).await().map { ServiceLocator.tripMapper().toDomain(it) }

    override suspend fun deleteAccount(provider: String): List<Any> {
        // Only the tripFareClasses field of the response is used, and each entry is mapped
        // separately.
        return apiService.getTripFareClasses(provider).await()
            .tripFareClasses.map {
                ServiceLocator.tripFareClassMapper().toDomain(it)
            }
    }

    override suspend fun logout(): RouteItem? {
        // Reads what submitRequest stored; a null from the store yields null instead of a route.
        val waypoints = wayPointsInteractor.getWayPoints()
        return waypoints?.let { ServiceLocator.wayPointsCacheMapper().toDomain(it) }
    }

    override suspend fun searchTrips(
        rideType: String,
        pickupItem: String,
        tripType: Trip.TripType,
        dropoffTime: String,
        scheduledDate: String,
        token: String?,
        ticketsCount: Int,
        selectedServicePaymentMethodCode: Int,
        paymentMethodMapper: PaymentMethodItem,
        paymentMethodCode: String?,
        place:  Coordinates?,
        createdBy: BookingMode,
        originPlaceId: String?,
        destinationPlaceId: SelectedPlaceSuggestionInfo?,
        paymentMethodId: Map<*, *>?,
        payload: List<*>?
    ): Any {
        // Passenger info is sent only when both the map and the list are present; if either is
        // null, the request carries no passenger info.
        val passengerInfo = if (paymentMethodId != null && payload != null)
            PassengersInfoRemote(paymentMethodId as Map<String, String>, payload as List<Map<String, String>>)
        else null
        val bookingMapper = ServiceLocator.bookingResponseMapper()
        // Every domain argument is converted with its mapper. The optional place and destination
        // suggestion are converted only when present, and otherwise null is passed.
        val apiCall = apiService.bookTrip( rideType,  pickupItem,  ServiceLocator.tripTypeMapper().toRemote( tripType),  dropoffTime,  scheduledDate,  token,  ticketsCount ,  selectedServicePaymentMethodCode,  ServiceLocator.paymentMethodMapper().toRemote(paymentMethodMapper),  paymentMethodCode,   place?.let { ServiceLocator.coordinatesMapper().toLocationRemote(it) }, ServiceLocator.bookingModeMapper().toRemote( createdBy ),  originPlaceId,  destinationPlaceId?.let { ServiceLocator.selectedPlaceSuggestionInfoMapper().toRemote(it) },  passengerInfo )
        val response = apiCall.await()
        // Maps the awaited booking response with the mapper fetched before the call.
        return bookingMapper.toDomain(response)
    }

}
