/*
 * Implements BookingRemoteService by passing each call on to ApiServiceInteractor and converting
 * between app model types and remote types. Every method follows the same path: it converts its
 * arguments with mappers taken from ServiceLocator.instance, makes one API call, suspends on
 * await() until that call finishes, then maps the response back to a model. Nothing is kept
 * between calls apart from the injected apiService. No method catches errors, so any failure from
 * await() or from a mapper reaches the caller. Optional arguments are converted only when present
 * and are otherwise sent as null.
 */
package app.data.remote

import app.mapper3.ServiceLocator
import app.model2.Bounds as GetBoundsItem
import app.model2.Coordinates
import app.model2.Coordinates as GetLocationsItem
import app.model2.DateTimeItem
import app.model2.LineStationItem
import app.model2.PredictedPlaceItem as TripPredictionGeometryItem
import app.model2.RecommendedTripsItem
import app.model2.RequestTripResponseItem as RequestTripItem
import app.model2.ScheduleViewMode
import app.model2.SearchRadiusExperimentItem
import app.model2.SearchTripsResponse as SearchTripsByDateItem
import app.model2.SelectedPlace
import app.model2.TimingItem
import app.model2.TravelMode
import app.model2.TripDayItem
import app.travel.model2.TravelSearchConfigurationsItem
import app.travel.model2.TravelSearchTripsResponseItem as TravelSearchTripsItem
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.SearchRadiusExperimentRemote
import io.galvito.remote.api.models.requests.RequestTripRemote

/**
 * Remote data source for trip operations.
 */
class RemoteTripDataSource(private val apiService: ApiServiceInteractor) : BookingRemoteService {

    /**
     * Passes the three strings to subscribeTrip in the same order and suspends until it completes.
     * The response value is discarded, so success shows only as returning without an exception.
     */
    override suspend fun sendFeedback(id: String, key: String, token: String) {
        apiService.subscribeTrip(id, key, token).await()
    }

    override suspend fun searchTrips(
        origin: SelectedPlace,
        destination: SelectedPlace,
        searchRadiusExperiment: SearchRadiusExperimentItem?
    ): List<TripDayItem> {
        // Both places go through the same selectedPlaceMapper. A null experiment is sent as null;
        // otherwise its two radii are passed positionally into SearchRadiusExperimentRemote, so
        // firstRadius 500 and secondRadius 1000 arrive in that order.
        val tripsDays = apiService.getTripsDays(
            ServiceLocator.instance.selectedPlaceMapper().toRemote(origin),
            ServiceLocator.instance.selectedPlaceMapper().toRemote(destination),
            searchRadiusExperiment?.let { SearchRadiusExperimentRemote(it.firstRadius, it.secondRadius) }
        ).await()
        // Each remote day becomes one TripDayItem, in the same order, and an empty days list gives
        // an empty result.
        return tripsDays.days.map { ServiceLocator.instance.tripDayMapper().toModel(it) }
    }

    override suspend fun bookTrip(
        origin: SelectedPlace,
        destination: SelectedPlace,
        idx: String,
        code: String,
        numberOfSeats: Int,
        selectedDate: DateTimeItem,
        latestDate: DateTimeItem?,
        serviceType: String,
        timingType: TravelMode?,
        selectedHourObject: Coordinates?,
        searchRadiusExperiment: SearchRadiusExperimentItem?
    ): SearchTripsByDateItem {
        // Arguments are positional, so idx and code, which are both Strings, must stay in this
        // order to match searchTripsByDate. The nullable latestDate, timingType,
        // selectedHourObject and searchRadiusExperiment are converted only when non-null.
        val response = apiService.searchTripsByDate(
            ServiceLocator.instance.selectedPlaceMapper().toRemote(origin),
            ServiceLocator.instance.selectedPlaceMapper().toRemote(destination),
            idx,
            code,
            numberOfSeats,
            ServiceLocator.instance.dateTimeMapper().toRemote(selectedDate),
            latestDate?.let { ServiceLocator.instance.dateTimeMapper().toRemote(it) },
            serviceType,
            timingType?.let { ServiceLocator.instance.travelModeMapper().toRemote(it) },
            selectedHourObject?.let { ServiceLocator.instance.locationRemoteMapper().toLocationRemote(it) },
            searchRadiusExperiment?.let { SearchRadiusExperimentRemote(it.firstRadius, it.secondRadius) }
        ).await()
        // The whole response is handed to searchTripsByDateMapper, which builds the returned item.
        return ServiceLocator.instance.searchTripsByDateMapper().toDomain(response)
    }

    override suspend fun fetchBookingStatus(
        lat: String,
        long: String,
        hash: String
    ): TripPredictionGeometryItem {
        // Uses the same getLocationFromPrediction call as cancelTrip and fetchPaymentMethods. This
        // method maps the entire response, while those two map only its location or its bounds.
        return ServiceLocator.instance.predictionGeometryMapper().toDomain(
            apiService.getLocationFromPrediction(lat, long, hash).await()
        )
    }

    override suspend fun fetchTripQuote(
        origin: SelectedPlace,
        destination: SelectedPlace,
        selectedDate: DateTimeItem
    ): TravelSearchConfigurationsItem {
        val response = apiService.getTravelSearchConfiguration(
            ServiceLocator.instance.selectedPlaceMapper().toRemote(origin),
            ServiceLocator.instance.selectedPlaceMapper().toRemote(destination),
            ServiceLocator.instance.dateTimeMapper().toRemote(selectedDate)
        ).await()
        // Only the travelSearchConfigurations part of the response is mapped; no other field of
        // the response is read here.
        return ServiceLocator.instance.travelSearchConfigurationsMapper().toDomain(response.travelSearchConfigurations)
    }

    override suspend fun cancelTrip(
        lat: String,
        long: String,
        hash: String
    ): GetLocationsItem {
        // Maps only the location field of the prediction response through locationRemoteMapper.
        // bookTrip and rebookTrip use the same mapper to turn Coordinates into remote form.
        return ServiceLocator.instance.locationRemoteMapper().toLocationModel(
            apiService.getLocationFromPrediction(lat, long, hash).await().location
        )
    }

    override suspend fun fetchPaymentMethods(
        lat: String,
        long: String,
        hash: String
    ): GetBoundsItem {
        // The !! makes a null bounds field throw NullPointerException, so a result comes back only
        // when the response includes bounds.
        return ServiceLocator.instance.boundsMapper().toDomain(
            apiService.getLocationFromPrediction(lat, long, hash).await().bounds!!
        )
    }

    override suspend fun fetchTripDetails(
        idx: String,
        code: String,
        numberOfSeats: String
    ): List<TimingItem> {
        // numberOfSeats is a String here and is passed through unchanged. Each remote timing maps
        // to one TimingItem, keeping its order.
        return apiService.getLineTimings(idx, code, numberOfSeats).await().timings.map {
            ServiceLocator.instance.timingMapper().toDomain(it)
        }
    }

    override suspend fun rebookTrip(
        origin: SelectedPlace,
        destination: SelectedPlace,
        tripToken: String,
        idx: String,
        numberOfSeats: Int,
        pickupDate: DateTimeItem,
        dropoffDate: DateTimeItem?,
        returnDate: DateTimeItem?,
        serviceType: String,
        timingType: TravelMode?,
        selectedHourObject: Coordinates?,
        searchRadiusExperiment: SearchRadiusExperimentItem?
    ): RecommendedTripsItem {
        // Follows the same conversion pattern as bookTrip, with tripToken placed after the two
        // places and two extra optional dates. dropoffDate and returnDate are each sent as null
        // when absent rather than given a default.
        val response = apiService.getRecommendedTrips(
            ServiceLocator.instance.selectedPlaceMapper().toRemote(origin),
            ServiceLocator.instance.selectedPlaceMapper().toRemote(destination),
            tripToken,
            idx,
            numberOfSeats,
            ServiceLocator.instance.dateTimeMapper().toRemote(pickupDate),
            dropoffDate?.let { ServiceLocator.instance.dateTimeMapper().toRemote(it) },
            returnDate?.let { ServiceLocator.instance.dateTimeMapper().toRemote(it) },
            serviceType,
            timingType?.let { ServiceLocator.instance.travelModeMapper().toRemote(it) },
            selectedHourObject?.let { ServiceLocator.instance.locationRemoteMapper().toLocationRemote(it) },
            searchRadiusExperiment?.let { SearchRadiusExperimentRemote(it.firstRadius, it.secondRadius) }
        ).await()
        return ServiceLocator.instance.recommendedTripsMapper().toDomain(response)
    }

    override suspend fun fetchReceipt(idx: String): List<LineStationItem> {
        // Only idx is sent. The stations list is mapped element by element, so an empty list gives
        // an empty result.
        return apiService.getLineStations(idx).await().stations.map {
            ServiceLocator.instance.lineStationMapper().toDomain(it)
        }
    }

    override suspend fun createSubscription(
        idx: String,
        srcStation: SelectedPlace,
        destStation: SelectedPlace,
        shift: String,
        workLocation: String,
        workingDays: List<String>,
        tripToken: List<String>,
        minNoticeHours: Int?,
        maxSeats: Int?,
        promo: String,
        timingIdx: Long,
        numberOfSeats: String,
        travelDate: DateTimeItem
    ): TravelSearchTripsItem {
        // The workingDays and tripToken lists and the nullable minNoticeHours and maxSeats are
        // passed without conversion; only the two stations and travelDate go through mappers. The
        // positional order must match searchTravelTrips, because several neighbouring parameters
        // share the String type.
        val response = apiService.searchTravelTrips(
            idx,
            ServiceLocator.instance.selectedPlaceMapper().toRemote(srcStation),
            ServiceLocator.instance.selectedPlaceMapper().toRemote(destStation),
            shift,
            workLocation,
            workingDays,
            tripToken,
            minNoticeHours,
            maxSeats,
            promo,
            timingIdx,
            numberOfSeats,
            ServiceLocator.instance.dateTimeMapper().toRemote(travelDate)
        ).await()
        return ServiceLocator.instance.travelSearchTripsMapper().toDomain(response)
    }

    override suspend fun updateBooking(
        travelReservationMode: ScheduleViewMode,
        adHocRequestStation: SelectedPlace,
        termDateTime: SelectedPlace,
        travelDate: DateTimeItem
    ): RequestTripItem {
        // Unlike the other calls, the arguments are packed into one RequestTripRemote. Both
        // SelectedPlace values use requestPlaceMapper rather than selectedPlaceMapper, so a change
        // to how places are sent elsewhere does not affect this request.
        val response = apiService.requestTrip(
            RequestTripRemote(
                ServiceLocator.instance.scheduleViewModeMapper().toRemote(travelReservationMode),
                ServiceLocator.instance.requestPlaceMapper().toRemote(adHocRequestStation),
                ServiceLocator.instance.requestPlaceMapper().toRemote(termDateTime),
                ServiceLocator.instance.dateTimeMapper().toRemote(travelDate)
            )
        ).await()
        return ServiceLocator.instance.requestTripMapper().toDomain(response)
    }
}
