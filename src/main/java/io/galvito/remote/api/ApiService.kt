/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method describes one request
 * (verb, path relative to the Retrofit base URL, fixed or per-call headers, query, path and body
 * parameters) and returns a Deferred that completes with the converted response. Callers obtain a
 * Retrofit-generated implementation and await the Deferred from a coroutine; the interface keeps
 * no state of its own. Several methods share one path and differ only in their accept-version
 * header or body class, so that choice decides the response shape the caller gets. Two calls take
 * a full URL through @Url instead of a path, and the companion object holds two absolute URL
 * constants.
 */
package io.galvito.remote.api

import io.galvito.remote.api.models.BookingFlowRemote
import io.galvito.remote.api.models.BookingInfoRemote
import io.galvito.remote.api.models.FieldRemote
import io.galvito.remote.api.models.ForgotSendOtpResponseRemote
import io.galvito.remote.api.models.GetAllLinesResponse
import io.galvito.remote.api.models.ListBookingsRemote
import io.galvito.remote.api.models.NearbyStationsRemote
import io.galvito.remote.api.models.OfferDetailsRemote
import io.galvito.remote.api.models.PhoneNumberRemote
import io.galvito.remote.api.models.ReferOptionsRemote
import io.galvito.remote.api.models.SearchSuggestionRemote
import io.galvito.remote.api.models.SelectedPlaceRemote
import io.galvito.remote.api.models.SelectedSavedPlaceRemote
import io.galvito.remote.api.models.ShiftDirectionRemote
import io.galvito.remote.api.models.TravelModeRemote
import io.galvito.remote.api.models.TripRemote
import io.galvito.remote.api.models.TripsSearchResultsRemote
import io.galvito.remote.api.models.requests.AddCardRequest
import io.galvito.remote.api.models.requests.AlmeTiaRequest
import io.galvito.remote.api.models.requests.AddTopUpAmountRequest
import io.galvito.remote.api.models.requests.AuthTransactionRequest
import io.galvito.remote.api.models.requests.BookAlternateTripRequest
import io.galvito.remote.api.models.requests.BookTripRequest
import io.galvito.remote.api.models.requests.CancelBookingFeedbackRequest
import io.galvito.remote.api.models.requests.CancelBookingRequest
import io.galvito.remote.api.models.requests.ChangeUserPhoneNumberRequest
import io.galvito.remote.api.models.requests.DeleteAccountRequestBody
import io.galvito.remote.api.models.requests.DisconnectSocialProviderRequest
import io.galvito.remote.api.models.requests.FeedbackRequest
import io.galvito.remote.api.models.requests.ForgotPasswordRequest
import io.galvito.remote.api.models.requests.PasswordRequest
import io.galvito.remote.api.models.requests.PhoneVerificationCodeRequest
import io.galvito.remote.api.models.requests.MinoVioConfirmRequestRemote
import io.galvito.remote.api.models.requests.RedeemVoucherRequest
import io.galvito.remote.api.models.requests.RegisterPushNotificationTokenRequest
import io.galvito.remote.api.models.requests.RemoveConsentWithdrawalSocialRequest
import io.galvito.remote.api.models.requests.RequestTripRemote
import io.galvito.remote.api.models.requests.RescheduleReservationRequestBody
import io.galvito.remote.api.models.requests.ReserveBusinessShiftRequestBody
import io.galvito.remote.api.models.requests.ResetPasswordRequest
import io.galvito.remote.api.models.requests.SearchSuggestionsSourceRemote
import io.galvito.remote.api.models.requests.SetDefaultPaymentMethodRequest
import io.galvito.remote.api.models.requests.SetUserCityRequest
import io.galvito.remote.api.models.requests.SetUserFreshchatRestoreIdRequest
import io.galvito.remote.api.models.requests.SignInSocialRequest
import io.galvito.remote.api.models.requests.SignUpRequest
import io.galvito.remote.api.models.requests.SignUpSocialRequest
import io.galvito.remote.api.models.requests.SigninRequest
import io.galvito.remote.api.models.requests.SubscribeToPackageUsingCardRequest
import io.galvito.remote.api.models.requests.SubscribeToPackageUsingCashRequest
import io.galvito.remote.api.models.requests.SubscribeToPackageUsingExternalServiceRequest
import io.galvito.remote.api.models.requests.SubscribeToTrip
import io.galvito.remote.api.models.requests.TokenizeCardRequest
import io.galvito.remote.api.models.requests.TravelTripFareDetailsRequest
import io.galvito.remote.api.models.requests.UpdateBusinessProfileRequestRemote
import io.galvito.remote.api.models.requests.UpdateEmailRequest
import io.galvito.remote.api.models.requests.UpdateSavedPlaceRequest
import io.galvito.remote.api.models.requests.ValidateVoucherRequest
import io.galvito.remote.api.models.requests.VerifyPhoneRequest
import io.galvito.remote.api.models.requests.travel.NormeTraRequest
import io.galvito.remote.api.models.requests.travel.booking.TravelBookingRequest
import io.galvito.remote.api.models.requests.travel.payment.AuthorizeCardRequest
import io.galvito.remote.api.models.requests.travel.payment.AuthorizeCardResponse
import io.galvito.remote.api.models.requests.travel.payment.TravelPaymentConfigRequest
import io.galvito.remote.api.models.responses.AccountDeletionReasonsRemote
import io.galvito.remote.api.models.responses.AddCardResponse
import io.galvito.remote.api.models.responses.AddEditSavedPlaceResponse
import io.galvito.remote.api.models.responses.AuthTransactionResponse
import io.galvito.remote.api.models.responses.AutoCompleteResponse
import io.galvito.remote.api.models.responses.BookingResponseRemote
import io.galvito.remote.api.models.responses.BusinessMinoVioConfigurationRemote
import io.galvito.remote.api.models.responses.BusinessMinoVioSummaryRemote
import io.galvito.remote.api.models.responses.CancelBookingFeedbackOptionsResponse
import io.galvito.remote.api.models.responses.CityConfigurationsResponse
import io.galvito.remote.api.models.responses.CurrentBookingResponse
import io.galvito.remote.api.models.responses.CurrentCityResponse
import io.galvito.remote.api.models.responses.DeductionFeesResponse
import io.galvito.remote.api.models.responses.ExploreFeaturedResponse
import io.galvito.remote.api.models.responses.FeedbackItemsResponse
import io.galvito.remote.api.models.responses.GetBusinessShiftsResponse
import io.galvito.remote.api.models.responses.GetShiftsReservationsResponse
import io.galvito.remote.api.models.responses.HomeCalsaRenResponse
import io.galvito.remote.api.models.responses.LocationAwareSavedPlacesResponse
import io.galvito.remote.api.models.responses.NestedFeedBackItemsResponse
import io.galvito.remote.api.models.responses.OnSpotTripResponseRemote
import io.galvito.remote.api.models.responses.PackageOptionsResponse
import io.galvito.remote.api.models.responses.PackagePaymentMethodResponse
import io.galvito.remote.api.models.responses.PassengerDetailsUiSchemaRemote
import io.galvito.remote.api.models.responses.PaymentConfigurationRemote
import io.galvito.remote.api.models.responses.PaymentMethodRemote
import io.galvito.remote.api.models.responses.PhoneVerificationResponse
import io.galvito.remote.api.models.responses.PredictionGeometry
import io.galvito.remote.api.models.responses.MinoVioConfigurationRemote
import io.galvito.remote.api.models.responses.MinoVioPaymentMethodsRemote
import io.galvito.remote.api.models.responses.MinoVioSummaryRemote
import io.galvito.remote.api.models.responses.PrivateTripResponseRemote
import io.galvito.remote.api.models.responses.PromoCodesListingResponse
import io.galvito.remote.api.models.responses.RecommendedTripsResponse
import io.galvito.remote.api.models.responses.RedeemVoucherResponse
import io.galvito.remote.api.models.responses.RequestTripResponse
import io.galvito.remote.api.models.responses.ResetPasswordResponse
import io.galvito.remote.api.models.responses.SearchCalsaRenResponse
import io.galvito.remote.api.models.responses.SearchTripDaysRemote
import io.galvito.remote.api.models.responses.SearchTripsByDateResponse
import io.galvito.remote.api.models.responses.SeatsMapResponse
import io.galvito.remote.api.models.responses.SelectedPlaceSuggestionInfoRemote
import io.galvito.remote.api.models.responses.ShareTripTokenRemote
import io.galvito.remote.api.models.responses.SignupUserRemote
import io.galvito.remote.api.models.responses.StationsResponse
import io.galvito.remote.api.models.responses.SubscribeToPackageResponse
import io.galvito.remote.api.models.responses.TimingsResponse
import io.galvito.remote.api.models.responses.TokenizeCardResponse
import io.galvito.remote.api.models.responses.TopUpMethodsAmountResponse
import io.galvito.remote.api.models.responses.TravelSuggestionsResponse
import io.galvito.remote.api.models.responses.TravelTripFareDetailsRemote
import io.galvito.remote.api.models.responses.TripCancellationPolicyRemote
import io.galvito.remote.api.models.responses.TripConfigRemote
import io.galvito.remote.api.models.responses.TripFareClassesResponse
import io.galvito.remote.api.models.responses.TripPriceUpdateResponse
import io.galvito.remote.api.models.responses.UnratedBookingResponse
import io.galvito.remote.api.models.responses.UpdateEmailResponseRemote
import io.galvito.remote.api.models.responses.UserInfoRemote
import io.galvito.remote.api.models.responses.UserRemote
import io.galvito.remote.api.models.responses.ValidateResponse
import io.galvito.remote.api.models.responses.VoucherValidationRemote
import io.galvito.remote.api.models.responses.WalletRemote
import io.galvito.remote.api.models.responses.WalletTopupMethodsRemote
import io.galvito.remote.api.models.responses.WayPointsRemote
import io.galvito.remote.api.models.responses.auth.city.CitiesResponse
import io.galvito.remote.api.models.responses.auth.country.CountriesResponse
import io.galvito.remote.api.models.responses.home.oblevio.ObleVioListRemote
import io.galvito.remote.api.models.responses.home.travelexplorer.TravelExplorerResponse
import io.galvito.remote.api.models.responses.travel.booking.BookingTravelTripResponse
import io.galvito.remote.api.models.responses.travel.booking.TravelTripBookingConfigRemote
import io.galvito.remote.api.models.responses.travel.cancel.CancelTalreTraRemote
import io.galvito.remote.api.models.responses.travel.cancel.CancellationConditionsRemote
import io.galvito.remote.api.models.responses.travel.payment.TravelPaymentConfigResponse
import io.galvito.remote.api.models.responses.travel.policy.AlleVoResponse
import io.galvito.remote.api.models.responses.normetra.NormeTraOptionRemote
import io.galvito.remote.api.models.responses.evlator.remote.EvlatorTripResponseRemote
import io.galvito.remote.api.models.travel.TalreTraRemote
import io.galvito.remote.api.models.travel.TravelSearchConfigurationsResponse
import io.galvito.remote.api.models.travel.TravelSearchTripsResponse
import io.galvito.remote.api.models.widgets.BannerRemote
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Response
import io.galvito.remote.api.models.responses.TicketsResponse
import io.galvito.remote.api.models.responses.TicketCommentsResponse
import io.galvito.remote.api.models.requests.SendTicketCommentRequest
import io.galvito.remote.api.models.SentTicketCommentRemote
import io.galvito.remote.api.models.TicketRemote
import io.galvito.remote.api.models.requests.HelpFeedbackRequestRemote
import io.galvito.remote.api.models.requests.SubmitHelpRequest
import io.galvito.remote.api.models.responses.HelpItemResponse
import io.galvito.remote.api.models.responses.LastCommentedTicketResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit implements this interface with a dynamic proxy, so every method here needs a Retrofit
 * annotation. A Deferred return type works only if a call adapter factory that produces Deferred
 * is registered on the Retrofit builder. Kotlin default arguments, such as the accept-version
 * defaults below, are filled in on the caller's side before the proxy is invoked. A defaulted
 * header is therefore sent exactly as if it had been passed explicitly.
 */
interface ApiService {
    /**
     * The body is serialized by the converter registered on Retrofit, and the Deferred completes
     * with the UserRemote parsed from the response. When the request or conversion fails, the
     * Deferred completes exceptionally instead, so an await on it throws.
     */
    @POST("user/v2/signin")
    fun signin(@Body phone: SigninRequest): Deferred<UserRemote>

    /**
     * tripId fills the {trip_id} segment and is URL-encoded as a path segment by Retrofit. The
     * Unit result means only success or failure reaches the caller; any response body is
     * discarded.
     */
    @POST("user/v2/trips/{trip_id}/subscribe")
    fun subscribeTrip(@Path("trip_id") tripId: String, @Body request: SubscribeToTrip): Deferred<Unit>

    // Get Private Bus API
    @GET("user/v2/trips/private/payment_methods")
    fun getPaymentMethodsForMinoVio(
        @Query("pickup_lat") pickupLat: Double,
        @Query("pickup_lng") pickupLng: Double,
        @Query("dropoff_lat") dropoffLat: Double,
        @Query("dropoff_lng") dropoffLng: Double,
        @Query("bus_type") busType: String?,
        @Query("outbound_trip_start_time") outboundTripStartTime: String?,
        @Query("inbound_trip_start_time") inboundTripStartTime: String?
    ): Deferred<MinoVioPaymentMethodsRemote>

    /**
     * Takes the same seven query keys as getMinoVioSummary, but on the business path and with its
     * own response type. A null busType or start time is left out of the query. For example, a
     * one-way request with inboundTripStartTime null sends no inbound_trip_start_time key at all.
     */
    @GET("user/v2/business/trips/private/summary")
    fun getBusinessMinoVioSummary(
        @Query("pickup_lat") pickupLat: Double,
        @Query("pickup_lng") pickupLng: Double,
        @Query("dropoff_lat") dropoffLat: Double,
        @Query("dropoff_lng") dropoffLng: Double,
        @Query("bus_type") busType: String?,
        @Query("outbound_trip_start_time") outboundTripStartTime: String?,
        @Query("inbound_trip_start_time") inboundTripStartTime: String?
    ): Deferred<BusinessMinoVioSummaryRemote>

    /**
     * Each end is described by a type, a place id and coordinates, and all eight are nullable. The
     * caller sends only the fields it has, and Retrofit drops every null one.
     * getMinoVioConfiguration and getMinoVioWayPoints use the same parameter set.
     */
    @GET("user/v2/business/trips/private/configurations")
    fun getBusinessMinoVioConfiguration(
        @Query("pickup_type") pickupType: String?,
        @Query("pickup_place_id") pickupPlaceId: String?,
        @Query("pickup_lat") pickupLat: Double?,
        @Query("pickup_lng") pickupLng: Double?,
        @Query("dropoff_type") dropoffType: String?,
        @Query("dropoff_place_id") dropoffPlaceId: String?,
        @Query("dropoff_lat") dropoffLat: Double?,
        @Query("dropoff_lng") dropoffLng: Double?
    ): Deferred<BusinessMinoVioConfigurationRemote>

    /**
     * Non-business counterpart of getBusinessMinoVioSummary: same query keys, different path and
     * response type.
     */
    @GET("user/v2/trips/private/summary")
    fun getMinoVioSummary(
        @Query("pickup_lat") pickupLat: Double,
        @Query("pickup_lng") pickupLng: Double,
        @Query("dropoff_lat") dropoffLat: Double,
        @Query("dropoff_lng") dropoffLng: Double,
        @Query("bus_type") busType: String?,
        @Query("outbound_trip_start_time") outboundTripStartTime: String?,
        @Query("inbound_trip_start_time") inboundTripStartTime: String?
    ): Deferred<MinoVioSummaryRemote>

    /**
     * Sends the same request body class as requestBusinessMinoVio. This call parses a
     * PrivateTripResponseRemote, while the business call returns only success or failure.
     */
    @POST("user/v2/trips/private/request")
    fun requestMinoVio(@Body request: MinoVioConfirmRequestRemote): Deferred<PrivateTripResponseRemote>

    @POST("user/v2/business/trips/private/request")
    fun requestBusinessMinoVio(@Body request: MinoVioConfirmRequestRemote): Deferred<Unit>

    /**
     * The nullable parameters follow the same omission rule as getBusinessMinoVioConfiguration.
     * Sending pickup_type and pickup_place_id with null coordinates produces a query with just
     * those two pickup keys.
     */
    @GET("user/v2/trips/private/configurations")
    fun getMinoVioConfiguration(
        @Query("pickup_type") pickupType: String?,
        @Query("pickup_place_id") pickupPlaceId: String?,
        @Query("pickup_lat") pickupLat: Double?,
        @Query("pickup_lng") pickupLng: Double?,
        @Query("dropoff_type") dropoffType: String?,
        @Query("dropoff_place_id") dropoffPlaceId: String?,
        @Query("dropoff_lat") dropoffLat: Double?,
        @Query("dropoff_lng") dropoffLng: Double?
    ): Deferred<MinoVioConfigurationRemote>

    /**
     * Same eight location keys as the configuration calls, on the waypoints path. The result type
     * WayPointsRemote is shared with getWayPoints and getTravelTripWayPoints.
     */
    @GET("user/v2/trips/private/waypoints")
    fun getMinoVioWayPoints(
        @Query("pickup_type") pickupType: String?,
        @Query("pickup_place_id") pickupPlaceId: String?,
        @Query("pickup_lat") pickupLat: Double?,
        @Query("pickup_lng") pickupLng: Double?,
        @Query("dropoff_type") dropoffType: String?,
        @Query("dropoff_place_id") dropoffPlaceId: String?,
        @Query("dropoff_lat") dropoffLat: Double?,
        @Query("dropoff_lng") dropoffLng: Double?
    ): Deferred<WayPointsRemote>

    /**
     * Both parameters are optional. With both null, the request carries no query string. The
     * Kotlin name countryCode maps to the key region_code.
     */
    @GET("user/v2/countries")
    fun getCountries(
        @Query("phone_number") phoneNumber: String?,
        @Query("region_code") countryCode: String?
    ): Deferred<CountriesResponse>

    /**
     * This overload places the country id in the path. The other getSupportedCities overload takes
     * only phoneNumber and hits user/v2/cities, and Kotlin picks between them by argument count.
     */
    @GET("user/v2/countries/{id}/cities")
    fun getSupportedCities(
        @Path("id") countryId: String,
        @Query("phone_number") phoneNumber: String?
    ): Deferred<CitiesResponse>

    /**
     * Overload without a country id; a null phoneNumber leaves the query empty.
     */
    @GET("user/v2/cities")
    fun getSupportedCities(
        @Query("phone_number") phoneNumber: String?
    ): Deferred<CitiesResponse>

    @POST("user/v2/signup")
    fun signUp(@Body request: SignUpRequest): Deferred<SignupUserRemote>

    /**
     * Retrofit sends an empty request body because POST needs one; only success or failure comes
     * back.
     */
    @POST("user/v2/signout")
    fun signOut(): Deferred<Unit>

    /**
     * The server sees only the query keys phone and region_code, not the Kotlin parameter names.
     * Null values are omitted.
     */
    @GET("user/v2/phone/is_registered")
    fun validatePhone(
        @Query("phone") phoneNationalNumber: String?,
        @Query("region_code") regionCode: String?
    ): Deferred<ValidateResponse>

    @GET("user/v2/email/is_registered")
    fun validateEmail(@Query("email") email: String?): Deferred<ValidateResponse>

    /**
     * The response is converted straight into a List, so the JSON body is a top-level array rather
     * than an object.
     */
    @GET("user/v2/deletion_reasons")
    fun getAccountDeletionReasons(): Deferred<List<AccountDeletionReasonsRemote>>

    @HTTP(method = "DELETE", path = "user/v2/me", hasBody = true)
    fun deleteAccount(@Body request: DeleteAccountRequestBody): Deferred<Unit>

    /**
     * pickupType and dropoffType are required. The other descriptors of each end default to null,
     * so callers name only what they have. offset, limit and the two user_current_location values
     * have no defaults and follow defaulted parameters, so calls use named arguments. offset is a
     * String here, unlike the Int offsets of the booking lists. date and pickupTime are Joda
     * DateTime values, turned into query text by Retrofit's string conversion: toString gives
     * ISO-8601 unless a converter factory supplies another format.
     */
    @GET("user/v2/trips/search")
    fun search(
        @Query("pickup_type") pickupType: String,
        @Query("pickup_place_id") pickupId: String? = null,
        @Query("pickup_name") pickupName: String? = null,
        @Query("pickup_address") pickupAddress: String? = null,
        @Query("pickup_lat") pickupLat: Double? = null,
        @Query("pickup_lng") pickupLng: Double? = null,
        @Query("dropoff_type") dropoffType: String,
        @Query("dropoff_place_id") dropoffId: String? = null,
        @Query("dropoff_name") dropoffName: String? = null,
        @Query("dropoff_address") dropoffAddress: String? = null,
        @Query("dropoff_lat") dropoffLat: Double? = null,
        @Query("dropoff_lng") dropoffLng: Double? = null,
        @Query("offset") offset: String?,
        @Query("limit") limit: Int,
        @Query("date") date: DateTime? = null,
        @Query("pickup_time") pickupTime: DateTime? = null,
        @Query("session_id") sessionId: String? = null,
        @Query("user_current_location_lat") lat: Double?,
        @Query("user_current_location_lng") lng: Double?
    ): Deferred<TripsSearchResultsRemote>

    /**
     * The fixed header trip_times_v3 selects the response version. The two radii go out as
     * first_radius and second_radius. For example, pickupType "station" with pickupId "s1" and
     * both radii null yields only pickup_type, pickup_place_id and the dropoff keys the caller
     * set.
     */
    @GET("user/v2/trips/times")
    @Headers("accept-version: trip_times_v3")
    fun getTripsDays(
        @Query("pickup_type") pickupType: String?,
        @Query("pickup_place_id") pickupId: String? = null,
        @Query("pickup_name") pickupName: String? = null,
        @Query("pickup_address") pickupAddress: String? = null,
        @Query("pickup_lat") pickupLat: Double? = null,
        @Query("pickup_lng") pickupLng: Double? = null,
        @Query("dropoff_type") dropoffType: String?,
        @Query("dropoff_place_id") dropoffId: String? = null,
        @Query("dropoff_name") dropoffName: String? = null,
        @Query("dropoff_address") dropoffAddress: String? = null,
        @Query("dropoff_lat") dropoffLat: Double? = null,
        @Query("dropoff_lng") dropoffLng: Double? = null,
        @Query("first_radius") firstSearchRadiusInMeters: Int?,
        @Query("second_radius") secondSearchRadiusInMeters: Int?
    ): Deferred<SearchTripDaysRemote>

    /**
     * The city id fills the path, and the accept-version header is fixed at city_configurations_v3
     * for every call.
     */
    @GET("user/v2/city/{id}/configurations")
    @Headers("accept-version: city_configurations_v3")
    fun getCityConfigurations(@Path("id") cityId: String): Deferred<CityConfigurationsResponse>

    /**
     * acceptVersion defaults to trip_configurations_v6, and getTripCancellationPolicy uses the
     * same default. Because acceptVersion comes first, callers who keep the default pass the rest
     * by name. A null searchSessionId means Retrofit adds no search-session-id header.
     */
    @GET("user/v2/trips/{trip_id}/configurations")
    fun getTripConfig(
        @Header("accept-version") acceptVersion: String = "trip_configurations_v6",
        @Header("search-session-id") searchSessionId: String?,
        @Path("trip_id") tripId: String,
        @Query("trip_type") tripType: String?,
        @Query("pickup_station_id") pickupStationId: String?,
        @Query("dropoff_station_id") dropoffStationId: String?
    ): Deferred<TripConfigRemote>

    /**
     * The user's position travels in the latitude and longitude headers, not in the query. A
     * Double header value such as 30.05 is sent as the text "30.05", and a null one is skipped.
     * with_vehicle_type defaults to true and is sent as "true". The parameters are identical to
     * searchTripsByDate, but this call has no fixed accept-version header.
     */
    @GET("user/v2/trips/user_recommendations")
    fun getRecommendedTrips(
        @Header("latitude") userCurrentLat: Double?,
        @Header("longitude") userCurrentLng: Double?,
        @Query("trip_recommendations_id") tripRecommendationsId: String? = null,
        @Query("pickup_type") pickupType: String?,
        @Query("pickup_place_id") pickupId: String? = null,
        @Query("pickup_name") pickupName: String? = null,
        @Query("pickup_address") pickupAddress: String? = null,
        @Query("pickup_lat") pickupLat: Double? = null,
        @Query("pickup_lng") pickupLng: Double? = null,
        @Query("dropoff_type") dropoffType: String?,
        @Query("dropoff_place_id") dropoffId: String? = null,
        @Query("dropoff_name") dropoffName: String? = null,
        @Query("dropoff_address") dropoffAddress: String? = null,
        @Query("dropoff_lat") dropoffLat: Double? = null,
        @Query("dropoff_lng") dropoffLng: Double? = null,
        @Query("offset") offset: String?,
        @Query("limit") limit: Int,
        @Query("start_time") startTime: DateTime?,
        @Query("end_time") endTime: DateTime?,
        @Query("date") date: DateTime?,
        @Query("session_id") sessionId: String?,
        @Query("force_travel_mode") forcedTravelMode: TravelModeRemote?,
        @Query("first_radius") firstSearchRadiusInMeters: Int?,
        @Query("second_radius") secondSearchRadiusInMeters: Int?,
        @Query("with_vehicle_type") supportMultipleVehicleTypes: Boolean = true
    ): Deferred<RecommendedTripsResponse>

    /**
     * Same parameter list and defaults as getRecommendedTrips, but on user/v2/trips with
     * accept-version search_with_dynamic. The result is parsed as SearchTripsByDateResponse, so
     * the two calls are not interchangeable.
     */
    @GET("user/v2/trips")
    @Headers("accept-version: search_with_dynamic")
    fun searchTripsByDate(
        @Header("latitude") userCurrentLat: Double?,
        @Header("longitude") userCurrentLng: Double?,
        @Query("trip_recommendations_id") tripRecommendationsId: String? = null,
        @Query("pickup_type") pickupType: String?,
        @Query("pickup_place_id") pickupId: String? = null,
        @Query("pickup_name") pickupName: String? = null,
        @Query("pickup_address") pickupAddress: String? = null,
        @Query("pickup_lat") pickupLat: Double? = null,
        @Query("pickup_lng") pickupLng: Double? = null,
        @Query("dropoff_type") dropoffType: String?,
        @Query("dropoff_place_id") dropoffId: String? = null,
        @Query("dropoff_name") dropoffName: String? = null,
        @Query("dropoff_address") dropoffAddress: String? = null,
        @Query("dropoff_lat") dropoffLat: Double? = null,
        @Query("dropoff_lng") dropoffLng: Double? = null,
        @Query("offset") offset: String?,
        @Query("limit") limit: Int,
        @Query("start_time") startTime: DateTime?,
        @Query("end_time") endTime: DateTime?,
        @Query("date") date: DateTime?,
        @Query("session_id") sessionId: String?,
        @Query("force_travel_mode") forcedTravelMode: TravelModeRemote?,
        @Query("first_radius") firstSearchRadiusInMeters: Int?,
        @Query("second_radius") secondSearchRadiusInMeters: Int?,
        @Query("with_vehicle_type") supportMultipleVehicleTypes: Boolean = true
    ): Deferred<SearchTripsByDateResponse>

    /**
     * The booking id fills {id} and the CancelBookingRequest is the body; only success or failure
     * is returned.
     */
    @POST("user/v2/bookings/{id}/cancel")
    fun cancelBooking(@Path("id") bookingId: String, @Body request: CancelBookingRequest): Deferred<Unit>

    @GET("user/v2/bookings/upcoming/changed")
    fun getUpcomingChangedBooking(): Deferred<BookingInfoRemote>

    /**
     * POST with no parameters besides the path, so Retrofit sends an empty body. It acts on the
     * booking named by id, typically one reported by getUpcomingChangedBooking.
     */
    @POST("user/v2/bookings/{id}/acknowledge_changes")
    fun acknowledgeChange(@Path("id") bookingId: String): Deferred<Unit>

    @GET("user/v2/bookings/{booking_id}/info")
    fun getBookingInfo(@Path("booking_id") bookingId: String): Deferred<BookingInfoRemote>

    @GET("user/v2/bookings/current")
    fun getCurrentBooking(): Deferred<CurrentBookingResponse>

    /**
     * offset and limit are Ints here, not the String offset of the search calls. A null
     * corporateId omits the corporate_id key. The accept-version header defaults to
     * upcoming_bookings_v4.
     */
    @GET("user/v2/bookings/upcoming")
    fun getUpcomingBookings(
        @Header("accept-version") acceptVersion: String = "upcoming_bookings_v4",
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("corporate_id") corporateId: String?
    ): Deferred<ListBookingsRemote>

    /**
     * Same shape as getUpcomingBookings on the past path, with past_bookings_v4 as the default
     * header, and the same ListBookingsRemote result.
     */
    @GET("user/v2/bookings/past")
    fun getPastBookings(
        @Header("accept-version") acceptVersion: String = "past_bookings_v4",
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("corporate_id") corporateId: String?
    ): Deferred<ListBookingsRemote>

    /**
     * bookingFlow becomes query text through Retrofit's string conversion and is dropped when
     * null. The transfer_v2 header is shared with bookAlternateTrip. The result is a bare list of
     * TripRemote.
     */
    @GET("user/v2/bookings/{id}/alternate_trips")
    @Headers("accept-version: transfer_v2")
    fun getAlternateBooking(
        @Path("id") bookingId: String,
        @Query("booking_flow") bookingFlow: BookingFlowRemote?
    ): Deferred<List<TripRemote>>

    /**
     * Shares its path, default header and body class with bookTripPaymob. Here searchSessionId is
     * nullable, so the search-session-id header is left out when it is null.
     */
    @POST("user/v2/trips/{trip_id}/book")
    fun bookTrip(
        @Header("accept-version") acceptVersion: String = "book_trip_v2",
        @Header("search-session-id") searchSessionId: String?,
        @Path("trip_id") tripId: String,
        @Body bookRequest: BookTripRequest
    ): Deferred<BookingResponseRemote>

    /**
     * Identical request to bookTrip except that searchSessionId is a non-null String. The
     * search-session-id header is therefore sent on every call of this method.
     */
    @POST("user/v2/trips/{trip_id}/book")
    fun bookTripPaymob(
        @Header("accept-version") acceptVersion: String = "book_trip_v2",
        @Header("search-session-id") searchSessionId: String,
        @Path("trip_id") tripId: String,
        @Body bookRequest: BookTripRequest
    ): Deferred<BookingResponseRemote>

    /**
     * A GET whose accept-version defaults to v2. tripType and seatCount are required, while the
     * station ids, promotion code and subscription id drop out when null. For example, seatCount 2
     * with no promotion or subscription sends seat_count=2 and trip_type, but neither
     * promotion_code nor subscription_id.
     */
    @GET("user/v2/trips/{trip_id}/calculate_price")
    fun calculateTripPrice(
        @Header("accept-version") acceptVersion: String = "v2",
        @Header("search-session-id") searchSessionId: String?,
        @Path("trip_id") tripId: String,
        @Query("trip_type") tripType: String,
        @Query("pickup_station_id") pickUpStationId: String?,
        @Query("dropoff_station_id") dropoffStationId: String?,
        @Query("seat_count") seatCount: Int,
        @Query("promotion_code") promotionCode: String?,
        @Query("subscription_id") subscriptionId: String?
    ): Deferred<TripPriceUpdateResponse>

    /**
     * The path lies outside the user/v2 prefix but is still resolved against the same base URL. A
     * null cityId sends no query.
     */
    @GET("frida/user/banners")
    fun getBanner(@Query("city_id") cityId: String?): Deferred<BannerRemote>

    /**
     * Same path as getNestedFeedbackItems. Without the nested_feedback header, the body is parsed
     * as FeedbackItemsResponse.
     */
    @GET("user/v2/bookings/rating_info")
    fun getFeedbackItems(): Deferred<FeedbackItemsResponse>

    /**
     * The nested_feedback accept-version header distinguishes this from getFeedbackItems on the
     * same path. It yields the nested response type.
     */
    @GET("user/v2/bookings/rating_info")
    @Headers("accept-version: nested_feedback")
    fun getNestedFeedbackItems(): Deferred<NestedFeedBackItemsResponse>

    /**
     * Sends a FeedbackRequest without a version header. submitPelreFenBasedFeedback posts the same
     * body class to the same path under nested_feedback.
     */
    @POST("user/v2/bookings/{booking_id}/rate")
    fun submitFeedback(@Path("booking_id") bookingId: String, @Body request: FeedbackRequest): Deferred<Unit>

    @Headers("accept-version: nested_feedback")
    @POST("user/v2/bookings/{booking_id}/rate")
    fun submitPelreFenBasedFeedback(
        @Path("booking_id") bookingId: String,
        @Body request: FeedbackRequest
    ): Deferred<Unit>

    /**
     * The fixed v2 header selects the version of the authorize-card endpoint. The response class
     * AuthorizeCardResponse sits in the request models package.
     */
    @Headers("accept-version: v2")
    @POST("user/v2/payments/authorize-card")
    fun authorizeCard(@Body request: AuthorizeCardRequest): Deferred<AuthorizeCardResponse>

    @POST
    fun authTransaction(@Body request: AuthTransactionRequest, @Url url: String): Deferred<AuthTransactionResponse>

    @POST
    fun tokenize(@Body request: TokenizeCardRequest, @Url url: String): Deferred<TokenizeCardResponse>

    /**
     * Posts a card to the payments collection. getPaymentMethods reads the same path with GET.
     */
    @POST("user/v2/payments")
    fun addCreditCard(@Body request: AddCardRequest): Deferred<AddCardResponse>

    @GET("user/v2/payments/card_config")
    fun getPaymentConfiguration(): Deferred<PaymentConfigurationRemote>

    /**
     * Same path as addCreditCard but a GET, so the verb picks the operation. The body is a
     * top-level JSON array.
     */
    @GET("user/v2/payments")
    fun getPaymentMethods(): Deferred<List<PaymentMethodRemote>>

    /**
     * Shares ResetPasswordResponse with resetPassword and verifyOtpForResetPassword, so all three
     * results are read the same way.
     */
    @POST("user/v2/password/reset")
    fun forgotPassword(@Body request: ForgotPasswordRequest): Deferred<ResetPasswordResponse>

    @POST("user/v2/reset_password")
    fun resetPassword(@Body request: ResetPasswordRequest): Deferred<ResetPasswordResponse>

    @GET("user/v2/wallet")
    fun getWalletInfo(): Deferred<WalletRemote>

    /**
     * A null method omits topup_method, so the request carries no query.
     */
    @GET("user/v2/wallet/topup_amounts")
    fun getTopUpMethodsAmount(@Query("topup_method") method: String?): Deferred<TopUpMethodsAmountResponse>

    @GET("user/v2/wallet/topup_methods")
    fun getWalletTopupMethods(): Deferred<WalletTopupMethodsRemote>

    /**
     * The AddTopUpAmountRequest body carries the details; the caller learns only success or
     * failure.
     */
    @POST("user/v2/wallet/topup")
    fun addTopUpAmount(@Body addTopUpAmountRequest: AddTopUpAmountRequest): Deferred<Unit>

    /**
     * Returns the raw Response wrapper, so the caller gets the status code and headers along with
     * the unconverted body. The OkHttp ResponseBody must be closed once read.
     */
    @POST("user/v2/remove_withdraw_consent")
    fun removeWithdrawConsent(@Body removeWithdrawConsentRequest: PhoneNumberRemote): Deferred<Response<ResponseBody>>

    /**
     * Empty-body POST. removeWithdrawConsent and removeWithdrawConsentSocial use other paths and
     * return the raw Response.
     */
    @POST("user/v2/withdraw_consent")
    fun withdrawConsent(): Deferred<Unit>

    /**
     * Although the Kotlin parameter is named tripId, its value fills the {id} segment of a
     * bookings path. The POST has no body and the reply is parsed as a ShareTripTokenRemote.
     */
    @POST("user/v2/bookings/{id}/share")
    fun getShareTripToken(@Path("id") tripId: String): Deferred<ShareTripTokenRemote>

    /**
     * The ride id fills the path, and the NormeTraRequest body is typically built from the choices
     * returned by getNormeTraOptions.
     */
    @POST("user/v2/ride/{id}/rate")
    fun submitNormeTra(@Path("id") rideId: String, @Body request: NormeTraRequest): Deferred<Unit>

    /**
     * Response is a top-level array of options.
     */
    @GET("user/v2/rating/feedback_options")
    fun getNormeTraOptions(): Deferred<List<NormeTraOptionRemote>>

    @POST("user/v2/add_password")
    fun createPassword(@Body password: PasswordRequest): Deferred<Unit>

    /**
     * tripType is the TripRemote.Type value converted to query text, and dropped when null. The
     * default accept-version is the same trip_configurations_v6 that getTripConfig uses.
     */
    @GET("user/v2/trips/{trip_id}/cancellation_policy")
    fun getTripCancellationPolicy(
        @Header("accept-version") acceptVersion: String = "trip_configurations_v6",
        @Path("trip_id") tripId: String,
        @Query("trip_type") tripType: TripRemote.Type?
    ): Deferred<TripCancellationPolicyRemote>

    /**
     * accept-version v2 is fixed for every call.
     */
    @GET("user/v2/commuter_packages/options")
    @Headers("accept-version: v2")
    fun getPackageOptions(): Deferred<PackageOptionsResponse>

    /**
     * Three methods post to this same subscribe path and differ only in body class. This card
     * variant and the cash variant return Unit; only the external-service variant parses a
     * response.
     */
    @POST("user/v2/commuter_packages/options/{id}/subscribe")
    fun subscribeToPackageUsingCardInternalPaymentMethod(
        @Path("id") optionId: String,
        @Body cardRequest: SubscribeToPackageUsingCardRequest
    ): Deferred<Unit>

    /**
     * Cash variant of the shared subscribe path; the body class alone tells it apart from the card
     * variant.
     */
    @POST("user/v2/commuter_packages/options/{id}/subscribe")
    fun subscribeToPackageUsingCashInternalPaymentMethod(
        @Path("id") optionId: String,
        @Body cashRequest: SubscribeToPackageUsingCashRequest
    ): Deferred<Unit>

    /**
     * The only subscribe variant with a parsed result, a SubscribeToPackageResponse.
     */
    @POST("user/v2/commuter_packages/options/{id}/subscribe")
    fun subscribeToPackageUsingExternalService(
        @Path("id") optionId: String,
        @Body externalPaymentMethodRequest: SubscribeToPackageUsingExternalServiceRequest
    ): Deferred<SubscribeToPackageResponse>

    /**
     * POST with no body; the subscription id fills the path.
     */
    @POST("user/v2/commuter_packages/subscriptions/{subscription_id}/cancel")
    fun canelPackage(@Path("subscription_id") subscriptionId: String): Deferred<Unit>

    /**
     * Like removeWithdrawConsent, this returns the raw Response and unconverted body. The caller
     * reads the status itself and closes the body.
     */
    @POST("user/v2/disconnect_social_auth_provider")
    fun disconnectSocialAuthProvider(
        @Body disconnectSocialProviderRequest: DisconnectSocialProviderRequest
    ): Deferred<Response<ResponseBody>>

    /**
     * PUT with the profile id in the path and the full update request as body.
     */
    @PUT("user/v2/business/profiles/{corporateProfileId}")
    fun updateBusinessProfile(
        @Path("corporateProfileId") corporateProfileId: String,
        @Body updateBusinessProfileRequest: UpdateBusinessProfileRequestRemote
    ): Deferred<Unit>

    /**
     * Returns UserRemote like signin, so both sign-in paths yield the same model.
     */
    @POST("user/v2/auth_social/signin")
    fun signinSocial(@Body request: SignInSocialRequest): Deferred<UserRemote>

    /**
     * Returns SignupUserRemote like signUp.
     */
    @POST("user/v2/auth_social/signup")
    fun signupSocial(@Body request: SignUpSocialRequest): Deferred<SignupUserRemote>

    @GET("user/v2/offers/{offer_id}")
    fun getOffer(@Path("offer_id") offerId: String): Deferred<OfferDetailsRemote>

    /**
     * Empty-body POST on the offer's cancel path.
     */
    @POST("user/v2/offers/{offer_id}/cancel")
    fun cancelOffer(@Path("offer_id") offerId: String): Deferred<Unit>

    /**
     * The transfer_v2 header matches getAlternateBooking, whose trips are the candidates for this
     * request. The booking id fills the path.
     */
    @Headers("accept-version: transfer_v2")
    @POST("user/v2/bookings/{booking_id}/book_alternate_trip")
    fun bookAlternateTrip(@Path("booking_id") bookingId: String, @Body bookAlternateTripRequest: BookAlternateTripRequest): Deferred<Unit>

    /**
     * Read counterpart of cancelBookingFeedback on the same booking id.
     */
    @GET("user/v2/bookings/{id}/cancel_info")
    fun getCancelBookingFeedback(@Path("id") bookingId: String): Deferred<CancelBookingFeedbackOptionsResponse>

    @POST("user/v2/bookings/{id}/cancel_reason")
    fun cancelBookingFeedback(
        @Path("id") bookingId: String,
        @Body cancelBookingFeedbackRequest: CancelBookingFeedbackRequest
    ): Deferred<Unit>

    /**
     * Returns the same AlleVoResponse type as getTravelBookingPolicies, keyed by trip instead of
     * booking.
     */
    @GET("user/v2/trips/travel/{trip_id}/policies")
    fun getTravelTripPolicies(@Path("trip_id") tripId: String): Deferred<AlleVoResponse>

    /**
     * The Kotlin parameter is named tripId but fills the {booking_id} segment.
     */
    @GET("user/v2/bookings/travel/{booking_id}/policies")
    fun getTravelBookingPolicies(@Path("booking_id") tripId: String): Deferred<AlleVoResponse>

    @GET("user/v2/trips/travel/{trip_id}/booking_schema")
    fun getPassengerDetailsUiSchema(@Path("trip_id") tripId: String): Deferred<PassengerDetailsUiSchemaRemote>

    /**
     * Both station ids are optional and are omitted when null.
     */
    @GET("user/v2/trips/travel/{trip_id}/seat_map")
    fun getTripSeatMap(
        @Path("trip_id") tripId: String,
        @Query("pickup_station_id") pickupStationId: String?,
        @Query("dropoff_station_id") dropOffStationId: String?
    ): Deferred<SeatsMapResponse>

    @GET("user/v2/trips/travel/{trip_id}/fare_classes")
    fun getTripFareClasses(@Path("trip_id") tripId: String): Deferred<TripFareClassesResponse>

    /**
     * pickupType, dropoffType and date are required, and date has no default. The coordinate and
     * place-id fields default to null and drop out of the query when unset.
     */
    @GET("user/v2/trips/travel/search_configurations")
    fun getTravelSearchConfiguration(
        @Query("pickup_type") pickupType: String,
        @Query("pickup_lat") pickupLat: Double? = null,
        @Query("pickup_lng") pickupLng: Double? = null,
        @Query("pickup_place_id") pickupId: String? = null,
        @Query("dropoff_type") dropoffType: String,
        @Query("dropoff_lat") dropoffLat: Double? = null,
        @Query("dropoff_lng") dropoffLng: Double? = null,
        @Query("dropoff_place_id") dropoffId: String? = null,
        @Query("date") date: DateTime
    ): Deferred<TravelSearchConfigurationsResponse>

    @GET("user/v2/travel_suggestions")
    fun getTravelSuggestions(): Deferred<TravelSuggestionsResponse>

    /**
     * Each element of depTimeFilterCode and operatorFilterCode becomes its own departure_time[] or
     * operator[] entry. Two operator codes a and b give two operator[] keys, and an empty list
     * adds none. limit is a Long and offset a String. Null station, price and sorting filters are
     * omitted, while date is required.
     */
    @GET("user/v2/trips/travel")
    fun searchTravelTrips(
        @Query("session_id") sessionId: String?,
        @Query("limit") limit: Long,
        @Query("offset") offset: String?,
        @Query("pickup_type") pickupType: String,
        @Query("pickup_lat") pickupLat: Double? = null,
        @Query("pickup_lng") pickupLng: Double? = null,
        @Query("pickup_place_id") pickupId: String? = null,
        @Query("dropoff_type") dropoffType: String,
        @Query("dropoff_lat") dropoffLat: Double? = null,
        @Query("dropoff_lng") dropoffLng: Double? = null,
        @Query("dropoff_place_id") dropoffId: String? = null,
        @Query("pickup_station") pickupStationFilterCode: String?,
        @Query("dropoff_station") dropOffStationFilterCode: String?,
        @Query("departure_time[]") depTimeFilterCode: List<String>,
        @Query("operator[]") operatorFilterCode: List<String>,
        @Query("price_range_min") priceRangeFilterMinimum: Int?,
        @Query("price_range_max") priceRangeFilterMaximum: Int?,
        @Query("sorting") sortingCode: String?,
        @Query("date") date: DateTime
    ): Deferred<TravelSearchTripsResponse>

    /**
     * A POST used to fetch data: the fare request travels in the body rather than the query.
     */
    @POST("user/v2/trips/travel/{trip_id}/fare_details")
    fun getTravelTripFareDetails(@Path("trip_id") tripId: String, @Body request: TravelTripFareDetailsRequest): Deferred<TravelTripFareDetailsRemote>

    /**
     * Like getTravelTripFareDetails, this posts a body to read configuration for the trip in the
     * path.
     */
    @POST("user/v2/trips/travel/{trip_id}/payment_configurations")
    fun getTravelPaymentConfig(
        @Path("trip_id") tripId: String,
        @Body request: TravelPaymentConfigRequest
    ): Deferred<TravelPaymentConfigResponse>

    @POST("user/v2/bookings/travel")
    fun bookTravelTrip(@Body request: TravelBookingRequest): Deferred<BookingTravelTripResponse>

    /**
     * Read-only counterpart of cancelTalreTra for the same booking id.
     */
    @GET("user/v2/bookings/travel/{booking_id}/cancellation_conditions")
    fun getCancellationConditions(@Path("booking_id") bookingId: String): Deferred<CancellationConditionsRemote>

    /**
     * Empty-body POST whose reply is parsed as a CancelTalreTraRemote rather than discarded.
     */
    @POST("user/v2/bookings/travel/{booking_id}/cancel")
    fun cancelTalreTra(@Path("booking_id") bookingId: String): Deferred<CancelTalreTraRemote>

    @GET("user/v2/bookings/travel/{id}")
    fun getTalreTraTrip(@Path("id") bookingId: String): Deferred<TalreTraRemote>

    @GET("user/v2/bookings/travel/{id}/tickets")
    @Streaming
    fun getTicketDetailsFile(@Path("id") bookingId: String): Deferred<Response<ResponseBody>>

    /**
     * Both coordinates are required Doubles, so this query always carries lat and lng.
     */
    @GET("user/v2/city/current")
    fun getCurrentCity(@Query("lat") lat: Double, @Query("lng") lng: Double): Deferred<CurrentCityResponse>

    /**
     * The whole suggestion goes as the body while session_token rides in the query and is omitted
     * when null. Shares SelectedPlaceSuggestionInfoRemote with selectSavedPlace.
     */
    @POST("user/v2/select_place")
    fun selectPlace(@Body item: SearchSuggestionRemote, @Query("session_token") sessionToken: String?): Deferred<SelectedPlaceSuggestionInfoRemote>

    @GET("user/v2/maps/elements")
    fun getNearbyStations(@Query("lat") lat: Double, @Query("lng") lng: Double): Deferred<NearbyStationsRemote>

    /**
     * A null cityId sends the request with no query.
     */
    @GET("user/v2/lines")
    fun getAllLines(@Query("city_id") cityId: String?): Deferred<GetAllLinesResponse>

    @GET("user/v2/lines/{id}/stations")
    fun getLineStations(@Path("id") id: String): Deferred<StationsResponse>

    /**
     * The line id fills the path; the station ids narrow the query only when non-null.
     */
    @GET("user/v2/lines/{line_id}/timings")
    fun getLineTimings(
        @Path("line_id") lineId: String,
        @Query("pickup_station_id") pickupStationId: String?,
        @Query("dropoff_station_id") dropoffStationId: String?
    ): Deferred<TimingsResponse>

    /**
     * Two path segments, corporate and office ids, are both required. direction is optional and
     * becomes query text when set.
     */
    @GET("user/v2/business/{corp_id}/office/{office_id}/shifts")
    fun getBusinessShifts(
        @Path("corp_id") corporateId: String,
        @Path("office_id") officeId: String,
        @Query("direction") direction: ShiftDirectionRemote?
    ): Deferred<GetBusinessShiftsResponse>

    @GET("user/v2/business/shifts/reservations")
    fun getBusinessShiftsReservations(): Deferred<GetShiftsReservationsResponse>

    /**
     * Reservation creation; the result is only success or failure, so a caller that needs the new
     * entry reads getBusinessShiftsReservations.
     */
    @POST("user/v2/business/shifts/reserve")
    fun reserveBusinessShift(@Body reserveBusinessShiftRequestBody: ReserveBusinessShiftRequestBody): Deferred<Unit>

    /**
     * A plain DELETE with no body, keyed by the reservation id in the path.
     */
    @DELETE("user/v2/business/shifts/reservations/{reservation_id}")
    fun cancelShiftReservation(@Path("reservation_id") reservationId: String): Deferred<Unit>

    @POST("user/v2/business/shifts/reschedule")
    fun rescheduleReservation(@Body rescheduleReservationRequestBody: RescheduleReservationRequestBody): Deferred<Unit>

    /**
     * The v2 header separates this from getSearchCalsaRen, which hits the same path
     * without a version header and gets a different response type.
     */
    @GET("user/v2/search_suggestions")
    @Headers("accept-version: v2")
    fun getHomeCalsaRen(
        @Query("user_current_lat") userCurrentLat: Double?,
        @Query("user_current_lng") userCurrentLng: Double?,
        @Query("source") source: SearchSuggestionsSourceRemote?
    ): Deferred<HomeCalsaRenResponse>

    /**
     * This is the same path as getHomeCalsaRen but with no version header and no source.
     */
    @GET("user/v2/search_suggestions")
    fun getSearchCalsaRen(
        @Query("user_current_lat") userCurrentLat: Double?,
        @Query("user_current_lng") userCurrentLng: Double?,
    ): Deferred<SearchCalsaRenResponse>

    /**
     * GET on the same path deleteAccount uses with DELETE, pinned to accept-version v3.
     */
    @GET("user/v2/me")
    @Headers("accept-version: v3")
    fun getUserInfo(): Deferred<UserInfoRemote>

    @POST("user/v2/phone/change")
    fun changeUserPhoneNumber(
        @Body request: ChangeUserPhoneNumberRequest
    ): Deferred<Unit>

    /**
     * Same body class as requestSendOtp but a different path; this call returns only success or
     * failure, while requestSendOtp parses a ForgotSendOtpResponseRemote.
     */
    @POST("user/v2/send_verification_code")
    fun requestPhoneVerificationCode(
        @Body phone: PhoneVerificationCodeRequest
    ): Deferred<Unit>

    @POST("user/v2/send_otp")
    fun requestSendOtp(
        @Body phone: PhoneVerificationCodeRequest
    ): Deferred<ForgotSendOtpResponseRemote>

    /**
     * Shares VerifyPhoneRequest with verifyOtpForResetPassword. This call parses a
     * PhoneVerificationResponse, the other a ResetPasswordResponse.
     */
    @POST("user/v2/phone/verify")
    fun verifyPhone(
        @Body request: VerifyPhoneRequest
    ): Deferred<PhoneVerificationResponse>

    @POST("user/v2/verify_otp_and_reset_password")
    fun verifyOtpForResetPassword(
        @Body request: VerifyPhoneRequest
    ): Deferred<ResetPasswordResponse>

    /**
     * Unrated trips and unrated bookings come from separate paths with different response types;
     * see getLastUnratedBooking.
     */
    @GET("user/v2/trips/unrated")
    fun getLastUnratedTrips(): Deferred<EvlatorTripResponseRemote>

    @GET("user/v2/bookings/unrated")
    fun getLastUnratedBooking(): Deferred<UnratedBookingResponse>

    /**
     * Both station ids are optional query keys for the trip in the path.
     */
    @GET("user/v2/trips/travel/{trip_id}/promotions")
    fun listTripPromoCodes(
        @Path("trip_id") tripId: String,
        @Query("pickup_station_id") pickupStationId: String?,
        @Query("dropoff_station_id") dropoffStationId: String?
    ): Deferred<PromoCodesListingResponse>

    /**
     * acceptVersion defaults to waypoints_v2. Every other field except tripId is nullable and
     * drops out of the query when null, so a call with only tripId and tripType sends just
     * trip_type. The parameter named dropOffStationIs fills dropoff_station_id.
     */
    @GET("user/v2/trips/{tripId}/waypoints")
    fun getWayPoints(
        @Header("accept-version") acceptVersion: String = "waypoints_v2",
        @Path("tripId") tripId: String,
        @Query("trip_type") tripType: String?,
        @Query("pickup_type") pickUpType: String?,
        @Query("pickup_place_id") pickUpPlaceId: String?,
        @Query("pickup_lat") pickUpLat: Double?,
        @Query("pickup_lng") pickUpLng: Double?,
        @Query("pickup_travel_mode") pickUpTravelMode: TravelModeRemote?,
        @Query("dropoff_type") dropOffType: String?,
        @Query("dropoff_place_id") dropOffPlaceId: String?,
        @Query("dropoff_lat") dropOffLat: Double?,
        @Query("dropoff_lng") dropOffLng: Double?,
        @Query("dropoff_travel_mode") dropOffTravelMode: TravelModeRemote?,
        @Query("pickup_station_id") pickUpStationId: String?,
        @Query("dropoff_station_id") dropOffStationIs: String?
    ): Deferred<WayPointsRemote>

    /**
     * The bus code fills the path, so values containing slashes or spaces are percent-encoded as
     * one segment.
     */
    @GET("user/v2/buses/{bus_code}/current_trip")
    fun getTripByBusCode(@Path("bus_code") busCode: String): Deferred<OnSpotTripResponseRemote>

    @GET("user/v2/commuter_packages/options/{id}/payment_methods")
    fun getPackagesPaymentMethods(@Path("id") optionId: String): Deferred<PackagePaymentMethodResponse>

    @GET("user/v2/bookings/{booking_id}/get_deduction_fees")
    fun getDeductionFees(@Path("booking_id") bookingId: String): Deferred<DeductionFeesResponse>

    /**
     * Path outside the user/v2 prefix, resolved against the same base URL.
     */
    @GET("app/school/children")
    fun getObleVioList(): Deferred<ObleVioListRemote>

    /**
     * PATCH carrying only the request body; success or failure is all that returns.
     */
    @PATCH("user/v2/update_fresh_chat_restore_id")
    fun setUserFreshchatRestoreId(@Body setUserFreshchatRestoreIdRequest: SetUserFreshchatRestoreIdRequest): Deferred<Unit>

    @GET("user/v2/refer_options")
    fun getReferOptions(): Deferred<ReferOptionsRemote>

    /**
     * POST on user/v2/city, unlike the GET paths under user/v2/city/... used by the configuration
     * and current-city calls.
     */
    @POST("user/v2/city")
    fun setUserCity(@Body setUserCityRequest: SetUserCityRequest): Deferred<Unit>

    /**
     * Uses origin_ and destination_ keys instead of the pickup_ and dropoff_ keys of getWayPoints.
     * Location types are SelectedPlaceRemote.Type values, and every null field is left out.
     */
    @GET("user/v2/trips/travel/{trip_id}/waypoints")
    fun getTravelTripWayPoints(
        @Path("trip_id") tripId: String,
        @Query("origin_location_type") originLocationType: SelectedPlaceRemote.Type?,
        @Query("origin_place_id") originPlaceId: String?,
        @Query("origin_lat") originLat: Double?,
        @Query("origin_lng") originLng: Double?,
        @Query("origin_to_pickup_travel_mode") originToPickupTravelMode: TravelModeRemote?,
        @Query("destination_location_type") destinationLocationType: SelectedPlaceRemote.Type?,
        @Query("destination_place_id") destinationPlaceId: String?,
        @Query("destination_lat") destinationLat: Double?,
        @Query("destination_lng") destinationLng: Double?,
        @Query("dropoff_to_destination_travel_mode") dropoffToDestinationTravelMode: TravelModeRemote?,
        @Query("pickup_station_id") pickUpStationId: String?,
        @Query("dropoff_station_id") dropOffStationId: String?
    ): Deferred<WayPointsRemote>

    /**
     * Success-only POST of the token request body.
     */
    @POST("user/v2/notifications/token")
    fun registerPushNotificationToken(@Body request: RegisterPushNotificationTokenRequest): Deferred<Unit>

    @GET("user/v2/explore")
    fun exploreFeatured(): Deferred<ExploreFeaturedResponse>

    /**
     * Shares ExploreFeaturedResponse with exploreFeatured, so both parse into the same model.
     */
    @GET("user/v2/explore/events")
    fun getFeaturedEvents(): Deferred<ExploreFeaturedResponse>

    /**
     * Both coordinates are optional; with both null the request has no query string.
     */
    @GET("user/v2/saved_places")
    fun getSavedPlaces(
        @Query("user_current_lat") lat: Double?,
        @Query("user_current_lng") lng: Double?,
    ): Deferred<LocationAwareSavedPlacesResponse>

    /**
     * Creates through POST on the collection. updateSavedPlace edits through PATCH on
     * user/v2/saved_places/{id}, and both return AddEditSavedPlaceResponse.
     */
    @POST("user/v2/saved_places")
    fun almeTia(@Body request: AlmeTiaRequest): Deferred<AddEditSavedPlaceResponse>

    @PATCH("user/v2/saved_places/{id}")
    fun updateSavedPlace(@Path("id") savedPlaceId: String, @Body request: UpdateSavedPlaceRequest): Deferred<AddEditSavedPlaceResponse>

    /**
     * DELETE on the same item path that updateSavedPlace patches.
     */
    @DELETE("user/v2/saved_places/{id}")
    fun deleteSavedPlace(@Path("id") savedPlaceId: String): Deferred<Unit>

    /**
     * Every parameter is nullable and omitted when null. The session_token value is the same kind
     * passed to getCoordsFromPrediction and selectPlace.
     */
    @GET("user/v2/location/autocomplete")
    fun autoComplete(
        @Query("q") query: String?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("user_current_time") currentDateTime: DateTime?,
        @Query("field") field: FieldRemote?,
        @Query("session_token") sessionToken: String?
    ): Deferred<AutoCompleteResponse>

    /**
     * Resolves a prediction id and type from autoComplete into geometry; a null field is left out
     * of the query.
     */
    @GET("user/v2/location/autocomplete/prediction")
    fun getCoordsFromPrediction(
        @Query("id") id: String?,
        @Query("type") type: String?,
        @Query("session_token") sessionToken: String?
    ): Deferred<PredictionGeometry>

    /**
     * The body names the payment method; deletePaymentMethod removes one by the same kind of id in
     * its path.
     */
    @POST("user/v2/payments/default")
    fun setDefaultPaymentMethod(@Body request: SetDefaultPaymentMethodRequest): Deferred<Unit>

    @DELETE("user/v2/payments/{id}")
    fun deletePaymentMethod(@Path("id") paymentMethodId: String): Deferred<Unit>

    /**
     * Raw Response result, like removeWithdrawConsent; the caller checks the status and closes the
     * body.
     */
    @POST("user/v2/auth_social/remove_withdraw_consent")
    fun removeWithdrawConsentSocial(@Body request: RemoveConsentWithdrawalSocialRequest): Deferred<Response<ResponseBody>>

    /**
     * Redeem and validate post different request classes to sibling voucher paths and parse
     * different responses.
     */
    @POST("user/v2/voucher/orange/redeem")
    fun redeemOrangeVoucher(@Body request: RedeemVoucherRequest): Deferred<RedeemVoucherResponse>

    @POST("user/v2/voucher/orange/validate")
    fun validateOrangeVoucher(@Body request: ValidateVoucherRequest): Deferred<VoucherValidationRemote>

    /**
     * Shares SelectedPlaceSuggestionInfoRemote with selectPlace but sends no session_token.
     */
    @POST("user/v2/select_saved_place")
    fun selectSavedPlace(@Body item: SelectedSavedPlaceRemote): Deferred<SelectedPlaceSuggestionInfoRemote>

    @POST("user/v2/trips/request")
    fun requestTrip(@Body request: RequestTripRemote): Deferred<RequestTripResponse>

    /**
     * PATCH whose reply is parsed as UpdateEmailResponseRemote.
     */
    @PATCH("user/v2/email/change")
    fun updateEmail(@Body updateEmail: UpdateEmailRequest): Deferred<UpdateEmailResponseRemote>

    @GET("user/v2/trips/travel/{tripId}/booking_configuration")
    fun getTravelTripBookingConfig(@Path("tripId") tripId: String): Deferred<TravelTripBookingConfigRemote>

    /**
     * The Async suffix aside, it returns a Deferred like every other method here.
     */
    @GET("user/v2/city/{cityId}/travel_cities")
    fun getTravelExplorerCitiesAsync(@Path("cityId") cityId: String): Deferred<TravelExplorerResponse>

    /**
     * The user's help tickets, most recently commented first; a page after the first starts below
     * postOffsetDate (the last comment date of the page before).
     */
    @GET("user/v2/tickets")
    fun getTickets(
        @Query("limit") limit: Int,
        @Query("post_offset_date") postOffsetDate: String?
    ): Deferred<TicketsResponse>

    /**
     * A ticket's comments, newest first; a page after the first holds those older than
     * postOffsetDate.
     */
    @GET("user/v2/tickets/{ticket_id}/comments")
    fun getTicketComments(
        @Path("ticket_id") ticketId: String,
        @Query("limit") limit: Int,
        @Query("post_offset_date") postOffsetDate: String?
    ): Deferred<TicketCommentsResponse>

    /**
     * Posts to the same path that getTicketComments reads, and parses the single created comment
     * from the reply.
     */
    @POST("user/v2/tickets/{ticket_id}/comments")
    fun sendTicketComment(
        @Path("ticket_id") ticketId: String,
        @Body request: SendTicketCommentRequest
    ): Deferred<SentTicketCommentRemote>

    /**
     * The main help view: help items about the booking, or general ones when bookingId is null.
     */
    @GET("user/v2/help")
    fun getHelpItems(@Query("booking_id") bookingId: String?): Deferred<HelpItemResponse>

    /** The help view a list item leads to, by its key. */
    @GET("user/v2/help/{help_view}")
    fun getHelpView(@Path("help_view") helpView: String): Deferred<HelpItemResponse>

    /** Opens a help ticket about a booking with the answers of a help form. */
    @POST("user/v2/help/requests")
    fun submitHelpRequest(@Body request: SubmitHelpRequest): Deferred<TicketRemote>

    /** The rider's rating of a help view's answer. */
    @POST("user/v2/help/{help_view}/feedback")
    fun submitHelpFeedback(
        @Path("help_view") helpView: String,
        @Body request: HelpFeedbackRequestRemote
    ): Deferred<Unit>

    /** The rider's ticket commented on last. */
    @GET("user/v2/tickets/last_commented")
    fun getLastCommentedTicket(): Deferred<LastCommentedTicketResponse>

    /**
     * Constants in an interface's companion object are read as ApiService.NAME; Retrofit ignores
     * the companion because it is not an interface method.
     */
    companion object {
        // Absolute https URL whose name matches authTransaction; a value like this passed as @Url
        // bypasses the base URL.
        const val AUTH_TRANSACTION_URL = "https://accept.paymobsolutions.com/api/acceptance/payments/pay"
        // Absolute https URL whose name matches tokenize, on the same host as
        // AUTH_TRANSACTION_URL.
        const val TOKENIZE_URL = "https://accept.paymobsolutions.com/api/acceptance/tokenization"
    }
}
