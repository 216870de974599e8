/*
 * Adapts app-level arguments into the exact parameters and request bodies that ApiService calls
 * expect, so callers never assemble query fields or body objects themselves. Every method makes at
 * most one ApiService call. Place objects are flattened into type value, id, latitude and
 * longitude fields, trip types become lowercase enum names, and dates become rawDate strings or
 * toUTC values. Methods without suspend hand back the service's return value as is, leaving
 * execution to the caller. Most suspend methods call await() and return the awaited body, one
 * field of it, or Unit. The class keeps no state beyond the two injected services, so calls can
 * come in any order; redeemOrangeVoucher, however, needs fields from an earlier voucher validation
 * result.
 */
package io.galvito.remote.api

import io.galvito.remote.api.models.requests.SendTicketCommentRequest
import android.annotation.SuppressLint

import io.galvito.remote.api.models.BookingFlowRemote
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.FieldRemote
import io.galvito.remote.api.models.ForgotPasswordRemote
import io.galvito.remote.api.models.OTPOptionRemote
import io.galvito.remote.api.models.PhoneNumberRemote
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.SearchRadiusExperimentRemote
import io.galvito.remote.api.models.SearchSuggestionRemote
import io.galvito.remote.api.models.SelectedPlaceRemote
import io.galvito.remote.api.models.SelectedSavedPlaceRemote
import io.galvito.remote.api.models.ShiftDirectionRemote
import io.galvito.remote.api.models.TopUpMethodRemote
import io.galvito.remote.api.models.TravelModeRemote
import io.galvito.remote.api.models.TripRemote
import io.galvito.remote.api.models.toUTC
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
import io.galvito.remote.api.models.requests.PassengersInfoRemote
import io.galvito.remote.api.models.requests.PasswordRequest
import io.galvito.remote.api.models.requests.PhoneVerificationCodeRequest
import io.galvito.remote.api.models.requests.MinoVioConfirmRequestRemote
import io.galvito.remote.api.models.requests.MinoVioSummaryRequestRemote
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
import io.galvito.remote.api.models.requests.SocialProviderRemote
import io.galvito.remote.api.models.requests.SubscribeToPackageRequest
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
import io.galvito.remote.api.models.requests.travel.booking.BookingAnalyticsData
import io.galvito.remote.api.models.requests.travel.booking.DistribusionBookingDetails
import io.galvito.remote.api.models.requests.travel.booking.FareDetails
import io.galvito.remote.api.models.requests.travel.booking.TravelBookingRequest
import io.galvito.remote.api.models.requests.travel.payment.AuthorizeCardRequest
import io.galvito.remote.api.models.requests.travel.payment.TravelPaymentConfigRequest
import io.galvito.remote.api.models.responses.BookingMethodRemote
import io.galvito.remote.api.models.responses.CardSubtypeRemote
import io.galvito.remote.api.models.responses.LocationRemote
import io.galvito.remote.api.models.responses.PackageExternalPaymentServiceTypeRemote
import io.galvito.remote.api.models.responses.PackageInternalPaymentMethodTypeRemote
import io.galvito.remote.api.models.responses.PaymentMethodRemote
import io.galvito.remote.api.models.responses.PaymentOptionTypeRemote
import io.galvito.remote.api.models.responses.SelectedPlaceSuggestionInfoResponse
import io.galvito.remote.api.models.responses.VoucherValidationRemote

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import io.galvito.remote.api.models.requests.HelpFeedbackRequestRemote
import io.galvito.remote.api.models.requests.SubmitHelpRequest

/**
 * Wraps two ApiService instances. Every call goes through apiService except
 * getObleVioList, which is the only one that uses scpApiService.
 */
@Suppress("unused")
class ApiServiceInteractor(
    private val apiService: ApiService,
    private val scpApiService: ApiService
) {

    /**
     * Forwards the booking id unchanged; the returned value is not awaited here.
     */
    fun acknowledgeChange(bookingId: String) = apiService.acknowledgeChange(bookingId)

    /**
     * Registers a tokenized card: method is fixed to CARD and the paymobId argument becomes the
     * request's id. maskedPanData is the only optional field and is passed through as null when
     * absent.
     */
    fun addNewCard(
        paymobId: String,
        token: String,
        maskedPan: String,
        maskedPanData: String?,
        merchantId: String,
        cardSubtype: CardSubtypeRemote
    ) = apiService.addCreditCard(
        AddCardRequest(
            method = PaymentOptionTypeRemote.CARD,
            id = paymobId,
            maskedPan = maskedPan,
            token = token,
            maskedPanData = maskedPanData,
            merchantId = merchantId,
            cardSubtype = cardSubtype
        )
    )

    /**
     * Passes the caller-built AlmeTiaRequest through unchanged; no fields are added here.
     */
    fun almeTia(place: AlmeTiaRequest) = apiService.almeTia(place)

    /**
     * Top-up through a saved card: only cardId and the amount are set and phoneNumber keeps the
     * request's default. A null cardId is forwarded as null rather than rejected.
     */
    fun addTopUpAmountUsingCard(cardId: String?, amount: PriceRemote) = apiService.addTopUpAmount(
        AddTopUpAmountRequest(
            method = TopUpMethodRemote.CARD,
            cardId = cardId,
            topUp = amount
        )
    )

    /**
     * Counterpart of the card variant for the MPESA method: the phone number is set and cardId
     * keeps its default. Both variants use the same addTopUpAmount endpoint.
     */
    fun addTopUpAmountUsingMpesa(phoneNumber: String, amount: PriceRemote) = apiService.addTopUpAmount(
        AddTopUpAmountRequest(
            method = TopUpMethodRemote.MPESA,
            phoneNumber = phoneNumber,
            topUp = amount
        )
    )

    /**
     * Builds a card authorization body from raw card fields: the card number is sent as the source
     * identifier, cvc is renamed cvn, subtype is always the literal "CARD", and only the email
     * goes into billing. A fixed absolute URL string is passed as the service's second argument,
     * next to the body. documentId is the only nullable input and is forwarded as is.
     */
    fun authTransaction(
        cardNumber: String,
        cardNameHolder: String,
        expiryMonth: String,
        expiryYear: String,
        cvc: String,
        email: String,
        paymentToken: String,
        orderId: String,
        documentId: String?
    ) = apiService.authTransaction(
        AuthTransactionRequest(
            source = AuthTransactionRequest.Source(
                identifier = cardNumber,
                sourceHolderName = cardNameHolder,
                expiryMonth = expiryMonth,
                expiryYear = expiryYear,
                cvn = cvc,
                subtype = "CARD"
            ),
            billing = AuthTransactionRequest.Billing(
                email = email
            ),
            paymentToken = paymentToken,
            orderId = orderId,
            documentId = documentId
        ),
        "https://accept.paymobsolutions.com/api/acceptance/payments/pay"
    )

    /**
     * Suspends until the authorization response arrives and returns it; a null cardId is wrapped
     * without checks.
     */
    suspend fun authorizeCard(cardId: String?) = apiService.authorizeCard(
        request = AuthorizeCardRequest(cardId)
    ).await()

    /**
     * Adds the device's current time to each autocomplete query: a DateTimeRemote is built from
     * the local now and the UTC now, and only its rawDate string is sent. lat and lng are optional
     * and go out as null when unknown. sessionToken is required here, while selectPlace accepts a
     * null one.
     */
    fun autoComplete(
        query: String,
        lat: Double?,
        lng: Double?,
        fieldRemote: FieldRemote?,
        sessionToken: String
    ) = apiService.autoComplete(
        query = query,
        lat = lat,
        lng = lng,
        field = fieldRemote,
        currentDateTime = DateTimeRemote(DateTime.now(), DateTime.now(DateTimeZone.UTC)).rawDate,
        sessionToken = sessionToken
    )

    /**
     * Forwards the booking id and the caller-built body unchanged.
     */
    fun bookAlternateTrip(bookingId: String, bookAlternateTripRequest: BookAlternateTripRequest) = apiService.bookAlternateTrip(bookingId, bookAlternateTripRequest)

    /**
     * TravelBookingRequest is built positionally. Its last three arguments run analyticsData,
     * bookingDetails, fareDetails, the reverse of this method's parameter order. The earlier
     * arguments include several Strings in a row, such as the two station ids and the payment
     * fields, so reordering them here or in the request would not be caught by the compiler.
     */
    fun bookTravelTrip(
        tripId: String,
        pickupStationId: String,
        dropoffStationId: String,
        promoCode: String?,
        numberOfSeats: Int,
        paymentMethod: String,
        paymentReferenceId: String,
        fareDetails: FareDetails,
        bookingDetails: DistribusionBookingDetails,
        analyticsData: BookingAnalyticsData
    ) =
        apiService.bookTravelTrip(
            request = TravelBookingRequest(
                tripId,
                pickupStationId,
                dropoffStationId,
                promoCode,
                numberOfSeats,
                paymentMethod,
                paymentReferenceId,
                analyticsData,
                bookingDetails,
                fareDetails
            )
        )

    /**
     * searchSessionId is sent twice, once as its own service argument and once inside the body,
     * and paymentMethod is split into its type and cardId. tripType is sent as the lowercase form
     * of the enum constant's name, so a constant declared ABC goes out as "abc". BookTripRequest
     * is filled positionally, with two explicit nulls after expectedPrice, so its field order must
     * stay in step with this argument list.
     */
    fun bookTrip(
        tripId: String,
        acceptVersion: String,
        tripType: TripRemote.Type,
        pickupId: String,
        dropoffId: String,
        promotionCode: String?,
        seatCount: Int,
        expectedPrice: Int,
        paymentMethod: PaymentMethodRemote,
        searchSessionId: String?,
        location: LocationRemote?,
        bookingMethod: BookingMethodRemote,
        subscriptionId: String?,
        selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoResponse?,
        passengersInfo: PassengersInfoRemote?
    ) = apiService.bookTrip(
        acceptVersion = acceptVersion,
        searchSessionId = searchSessionId,
        tripId = tripId,
        bookRequest = BookTripRequest(
            tripType.name.lowercase(),
            pickupId,
            dropoffId,
            promotionCode,
            seatCount,
            paymentMethod.type,
            paymentMethod.cardId,
            expectedPrice,
            null,
            null,
            searchSessionId,
            location,
            bookingMethod,
            subscriptionId,
            selectedPlaceSuggestionInfo,
            passengersInfo
        )
    )

    /**
     * Sends the same trip parameters bookTrip takes, but as separate service arguments rather than
     * a body. Pickup and dropoff default to null and are then sent as null station ids.
     */
    fun calculateTripPrice(
        tripId: String,
        tripType: TripRemote.Type,
        pickupId: String? = null,
        dropoffId: String? = null,
        seatCount: Int,
        promotionCode: String?,
        subscriptionId: String?,
        searchSessionId: String?
    ) = apiService.calculateTripPrice(
        searchSessionId = searchSessionId,
        tripId = tripId,
        tripType = tripType.name.lowercase(),
        pickUpStationId = pickupId,
        dropoffStationId = dropoffId,
        seatCount = seatCount,
        promotionCode = promotionCode,
        subscriptionId = subscriptionId
    )

    fun cancelTalreTra(bookingId: String) = apiService.cancelTalreTra(bookingId)


    /**
     * A null location still produces a CancelBookingRequest body, just with a null location field.
     */
    fun cancelBooking(bookingId: String, location: LocationRemote?) = apiService.cancelBooking(
        bookingId,
        CancelBookingRequest(
            location = location
        )
    )

    /**
     * The caller builds the body; this method adds only the booking id as a separate argument.
     */
    fun cancelBookingFeedback(
        bookingId: String,
        cancelBookingFeedbackRequest: CancelBookingFeedbackRequest
    ) = apiService.cancelBookingFeedback(
        bookingId,
        cancelBookingFeedbackRequest
    )

    fun cancelOffer(offerId: String) = apiService.cancelOffer(offerId)

    /**
     * Delegates to the service's canelPackage with the subscription id unchanged.
     */
    fun evlaVio(subscriptionId: String) = apiService.canelPackage(subscriptionId)

    fun cancelShiftReservation(reservationId: String) = apiService.cancelShiftReservation(reservationId)

    /**
     * Wraps the new phone and the verification code id together in one
     * ChangeUserPhoneNumberRequest.
     */
    fun changeUserPhoneNumber(
        phone: PhoneNumberRemote,
        verificationCodeId: String
    ) = apiService.changeUserPhoneNumber(ChangeUserPhoneNumberRequest(phone, verificationCodeId))

    /**
     * Awaits the call and drops its result, so callers get Unit and learn of problems only through
     * what await() raises.
     */
    suspend fun createPassword(password: String) {
        apiService.createPassword(PasswordRequest(password)).await()
    }

    /**
     * As in createPassword, the response is awaited and discarded; only the chosen reason id goes
     * into the body.
     */
    suspend fun deleteAccount(
        reasonId: String
    ) {
        apiService.deleteAccount(
            DeleteAccountRequestBody(reasonId)
        ).await()
    }

    fun deleteSavedPlace(placeId: String) = apiService.deleteSavedPlace(placeId)

    /**
     * The when is used as an expression, so it must cover every provider. The same secret goes
     * into facebookToken for Facebook and into googleServerAuthCode for Google, and the provider
     * itself is sent alongside it.
     */
    suspend fun disconnectSocialAuthProvider(
        secret: String,
        provider: SocialProviderRemote
    ) = apiService.disconnectSocialAuthProvider(
        when (provider) {
            SocialProviderRemote.Facebook -> DisconnectSocialProviderRequest(facebookToken = secret, socialProvider = provider)
            SocialProviderRemote.Google -> DisconnectSocialProviderRequest(googleServerAuthCode = secret, socialProvider = provider)
        }
    ).await()

    /**
     * Maps to the service's updateSavedPlace: the place id selects the record and the caller-built
     * body carries the changes.
     */
    fun editSavedPlace(
        placeId: String,
        updatedPlace: UpdateSavedPlaceRequest
    ) = apiService.updateSavedPlace(placeId, updatedPlace)

    fun exploreFeatured() = apiService.exploreFeatured()

    /**
     * Copies token, password and confirm from the remote model into the request in that order;
     * this method does not check that password and confirm match.
     */
    fun forgotPasswordByPhone(forgotPasswordRemote: ForgotPasswordRemote) = apiService.forgotPassword(
        ForgotPasswordRequest(forgotPasswordRemote.token, forgotPasswordRemote.password, forgotPasswordRemote.confirm)
    )

    /**
     * Suspends and returns the awaited list of reasons; deleteAccount takes one reason id.
     */
    suspend fun getAccountDeletionReasons() = apiService.getAccountDeletionReasons().await()

    /**
     * Suspending read keyed by the same booking id that cancelTalreTra takes; returns the awaited
     * response.
     */
    suspend fun getTalreTraTrip(bookingId: String) = apiService.getTalreTraTrip(bookingId).await()

    fun getAllLines(cityId: String) = apiService.getAllLines(cityId)

    /**
     * bookingFlow is forwarded unchanged together with the booking id.
     */
    fun getAlternateBooking(bookingId: String, bookingFlow: BookingFlowRemote) = apiService.getAlternateBooking(bookingId, bookingFlow)

    suspend fun getBanner(cityId: String) = apiService.getBanner(cityId)

    fun getBookingInfo(bookingId: String) = apiService.getBookingInfo(
        bookingId
    )
    /**
     * Sends only the type value, id, lat and lng of each point; title and description are dropped,
     * unlike search and getRecommendedTrips, which also send name and address.
     * getMinoVioConfiguration and getMinoVioWayPoints flatten points the same way.
     */
    fun getBusinessMinoVioConfiguration(
        pickupPoint: SelectedPlaceRemote,
        dropoffPoint: SelectedPlaceRemote
    ) = apiService.getBusinessMinoVioConfiguration(
        pickupType = pickupPoint.type.value,
        pickupPlaceId = pickupPoint.id,
        pickupLat = pickupPoint.lat,
        pickupLng = pickupPoint.lng,
        dropoffType = dropoffPoint.type.value,
        dropoffPlaceId = dropoffPoint.id,
        dropoffLat = dropoffPoint.lat,
        dropoffLng = dropoffPoint.lng
    )

    /**
     * Flattens the summary request into service arguments: both locations as lat/lng pairs, the
     * bus type as its id, and the start dates converted with toUTC. inboundStartDate is optional,
     * and the safe call sends null for it instead of failing.
     */
    fun getBusinessMinoVioSummary(
        request: MinoVioSummaryRequestRemote
    ) = apiService.getBusinessMinoVioSummary(
        pickupLat = request.pickupLocation.lat,
        pickupLng = request.pickupLocation.lng,
        dropoffLat = request.dropoffLocation.lat,
        dropoffLng = request.dropoffLocation.lng,
        busType = request.selectedBusType.id,
        outboundTripStartTime = request.outBoundStartDate.toUTC(),
        inboundTripStartTime = request.inboundStartDate?.toUTC()
    )

    /**
     * Passes the shift direction as the enum itself, leaving its encoding to the service.
     */
    fun getBusinessShifts(corporateId: String, officeId: String, direction: ShiftDirectionRemote) =
        apiService.getBusinessShifts(corporateId, officeId, direction)

    fun getBusinessShiftsReservations() = apiService.getBusinessShiftsReservations()

    fun getCancelBookingFeedback(bookingId: String) = apiService.getCancelBookingFeedback(bookingId)
    fun getCancellationConditions(bookingId: String) = apiService.getCancellationConditions(bookingId)

    fun getCityConfigurations(
        cityId: String
    ) = apiService.getCityConfigurations(
        cityId
    )

    /**
     * Both the phone number and the country code are sent as given, with no formatting here.
     */
    fun getCountries(phoneNumber: String, countryCode: String) = apiService.getCountries(phoneNumber, countryCode)

    fun getCurrentBooking() = apiService.getCurrentBooking()

    /**
     * Suspends until the city for the given coordinates is returned. Both coordinates are required
     * here, unlike the nullable ones in the other location-based calls.
     */
    suspend fun getCurrentCity(lat: Double, lng: Double) = apiService.getCurrentCity(lat, lng).await()

    fun getDeductionFees(bookingId: String) = apiService.getDeductionFees(bookingId)

    fun getFeaturedEvents() = apiService.getFeaturedEvents()

    fun getFeedbackItems() = apiService.getFeedbackItems()

    /**
     * A null userCurrentLocation sends both coordinates as null, so the request never carries only
     * one of them; source is forwarded as the enum.
     */
    fun getHomeCalsaRen(
        userCurrentLocation: LocationRemote?,
        source: SearchSuggestionsSourceRemote
    ) = apiService.getHomeCalsaRen(
        userCurrentLat = userCurrentLocation?.lat,
        userCurrentLng = userCurrentLocation?.lng,
        source = source
    )

    fun getLastUnratedBooking() = apiService.getLastUnratedBooking()

    suspend fun getLastUnratedTrip() = apiService.getLastUnratedTrips()

    fun getLineStations(lineId: String) = apiService.getLineStations(lineId)

    fun getLineTimings(lineId: String, pickupStationId: String, dropoffStationId: String) = apiService.getLineTimings(lineId, pickupStationId, dropoffStationId)

    /**
     * Maps to getCoordsFromPrediction, passing the prediction id, its type string and the session
     * token positionally.
     */
    fun getLocationFromPrediction(
        id: String,
        type: String,
        sessionToken: String
    ) = apiService.getCoordsFromPrediction(
        id, type, sessionToken
    )

    fun getNearbyStations(
        lat: Double,
        lng: Double
    ) = apiService.getNearbyStations(lat, lng)

    fun getNestedFeedbackItems() = apiService.getNestedFeedbackItems()

    fun getOfferInfo(offerId: String) = apiService.getOffer(offerId)

    fun getPackageOptions() = apiService.getPackageOptions()

    fun getPackagesPaymentMethods(optionId: String) = apiService.getPackagesPaymentMethods(optionId)

    fun getPassengerDetailsUiSchema(tripId: String) = apiService.getPassengerDetailsUiSchema(tripId)

    /**
     * Offset and limit are forwarded by name for paging. A null corporateId is sent as null, the
     * same convention getUpcomingBookings follows.
     */
    fun getPastBookings(offset: Int, limit: Int, corporateId: String?) = apiService.getPastBookings(
        offset = offset,
        limit = limit,
        corporateId = corporateId
    )

    fun getPaymentConfiguration() = apiService.getPaymentConfiguration()

    fun getPaymentMethods() = apiService.getPaymentMethods()

    /**
     * Same point flattening as getBusinessMinoVioConfiguration, sent to the non-business endpoint.
     */
    fun getMinoVioConfiguration(
        pickupPoint: SelectedPlaceRemote,
        dropoffPoint: SelectedPlaceRemote
    ) = apiService.getMinoVioConfiguration(
        pickupType = pickupPoint.type.value,
        pickupPlaceId = pickupPoint.id,
        pickupLat = pickupPoint.lat,
        pickupLng = pickupPoint.lng,
        dropoffType = dropoffPoint.type.value,
        dropoffPlaceId = dropoffPoint.id,
        dropoffLat = dropoffPoint.lat,
        dropoffLng = dropoffPoint.lng
    )

    /**
     * Takes the same inputs as getMinoVioSummary, including the UTC conversion and optional
     * inbound date, but returns payment methods.
     */
    fun getMinoVioPaymentMethods(
        request: MinoVioSummaryRequestRemote
    ) = apiService.getPaymentMethodsForMinoVio(
        pickupLat = request.pickupLocation.lat,
        pickupLng = request.pickupLocation.lng,
        dropoffLat = request.dropoffLocation.lat,
        dropoffLng = request.dropoffLocation.lng,
        busType = request.selectedBusType.id,
        outboundTripStartTime = request.outBoundStartDate.toUTC(),
        inboundTripStartTime = request.inboundStartDate?.toUTC()
    )

    /**
     * Same conversion as getBusinessMinoVioSummary and getMinoVioPaymentMethods; only the target
     * endpoint differs, so a change to the flattening has to be made in all three.
     */
    fun getMinoVioSummary(
        request: MinoVioSummaryRequestRemote
    ) = apiService.getMinoVioSummary(
        pickupLat = request.pickupLocation.lat,
        pickupLng = request.pickupLocation.lng,
        dropoffLat = request.dropoffLocation.lat,
        dropoffLng = request.dropoffLocation.lng,
        busType = request.selectedBusType.id,
        outboundTripStartTime = request.outBoundStartDate.toUTC(),
        inboundTripStartTime = request.inboundStartDate?.toUTC()
    )

    /**
     * Same flattening as getMinoVioConfiguration; the title and description of the points are not
     * sent.
     */
    fun getMinoVioWayPoints(
        pickupPoint: SelectedPlaceRemote,
        dropoffPoint: SelectedPlaceRemote
    ) = apiService.getMinoVioWayPoints(
        pickupType = pickupPoint.type.value,
        pickupPlaceId = pickupPoint.id,
        pickupLat = pickupPoint.lat,
        pickupLng = pickupPoint.lng,
        dropoffType = dropoffPoint.type.value,
        dropoffPlaceId = dropoffPoint.id,
        dropoffLat = dropoffPoint.lat,
        dropoffLng = dropoffPoint.lng
    )

    /**
     * Sends both places in full: type value, id, title as name, description as address, and
     * coordinates. The search radii come from the optional experiment, so with no experiment both
     * radius parameters are null. date is required and sent as rawDate, while startTime and
     * endTime are optional. tripRecommendationsId is the one parameter with a default, null.
     */
    fun getRecommendedTrips(
        pickUpLocation: SelectedPlaceRemote,
        dropOffLocation: SelectedPlaceRemote,
        offset: String?,
        tripRecommendationsId: String? = null,
        limit: Int,
        date: DateTimeRemote,
        startTime: DateTimeRemote?,
        endTime: DateTimeRemote?,
        searchSessionId: String?,
        forcedTravelMode: TravelModeRemote?,
        userCurrentLocation: LocationRemote?,
        searchRadiusExperiment: SearchRadiusExperimentRemote?
    ) = apiService.getRecommendedTrips(
        offset = offset,
        limit = limit,
        startTime = startTime?.rawDate,
        endTime = endTime?.rawDate,
        sessionId = searchSessionId,
        pickupType = pickUpLocation.type.value,
        pickupId = pickUpLocation.id,
        pickupName = pickUpLocation.title,
        pickupAddress = pickUpLocation.description,
        pickupLat = pickUpLocation.lat,
        pickupLng = pickUpLocation.lng,
        dropoffType = dropOffLocation.type.value,
        dropoffId = dropOffLocation.id,
        dropoffName = dropOffLocation.title,
        dropoffAddress = dropOffLocation.description,
        dropoffLat = dropOffLocation.lat,
        dropoffLng = dropOffLocation.lng,
        firstSearchRadiusInMeters = searchRadiusExperiment?.firstRadius,
        secondSearchRadiusInMeters = searchRadiusExperiment?.secondRadius,
        tripRecommendationsId = tripRecommendationsId,
        forcedTravelMode = forcedTravelMode,
        date = date.rawDate,
        userCurrentLat = userCurrentLocation?.lat,
        userCurrentLng = userCurrentLocation?.lng
    )

    fun getReferOption() = apiService.getReferOptions()

    /**
     * Both places are optional, so every field taken from them uses safe calls. For example, with
     * no pickUpLocation the pickup type, id, lat and lng all go out as null, while the two station
     * ids are always required. The travel modes default to null as well, and tripType is
     * lowercased as in bookTrip. The dropoff station id is passed to the service parameter
     * dropOffStationIs.
     */
    fun getRideWayPoints(
        tripId: String,
        tripType: TripRemote.Type,
        pickUpLocation: SelectedPlaceRemote? = null,
        dropOffLocation: SelectedPlaceRemote? = null,
        pickUpStationId: String,
        dropOffStationId: String,
        pickUpTravelMode: TravelModeRemote? = null,
        dropOffTravelMode: TravelModeRemote? = null
    ) = apiService.getWayPoints(
        tripId = tripId,
        tripType = tripType.name.lowercase(),
        pickUpType = pickUpLocation?.type?.value,
        pickUpPlaceId = pickUpLocation?.id,
        pickUpLat = pickUpLocation?.lat,
        pickUpLng = pickUpLocation?.lng,
        pickUpTravelMode = pickUpTravelMode,
        dropOffType = dropOffLocation?.type?.value,
        dropOffPlaceId = dropOffLocation?.id,
        dropOffLat = dropOffLocation?.lat,
        dropOffLng = dropOffLocation?.lng,
        dropOffTravelMode = dropOffTravelMode,
        pickUpStationId = pickUpStationId,
        dropOffStationIs = dropOffStationId
        )

    /**
     * Location is optional; when it is missing, lat and lng are both sent as null.
     */
    fun getSavedPlaces(
        userCurrentLocation: LocationRemote?
    ) = apiService.getSavedPlaces(
        lat = userCurrentLocation?.lat,
        lng = userCurrentLocation?.lng
    )

    fun getSearchCalsaRen(userCurrentLocation: LocationRemote?) =
        apiService.getSearchCalsaRen(
            userCurrentLat = userCurrentLocation?.lat,
            userCurrentLng = userCurrentLocation?.lng
        )

    /**
     * Suspends and returns the awaited share token for the trip.
     */
    suspend fun getShareTripToken(tripId: String) = apiService.getShareTripToken(tripId).await()

    suspend fun getObleVioList() = scpApiService.getObleVioList().await()

    fun getSupportedCities(phoneNumber: String) = apiService.getSupportedCities(phoneNumber)

    /**
     * The two-argument overload also sends a country id, placed before the phone number; the
     * one-argument form sends the phone number alone.
     */
    fun getSupportedCities(
        countryId: String,
        phoneNumber: String
    ) = apiService.getSupportedCities(
        countryId,
        phoneNumber
    )

    /**
     * Suspends until the ticket file response is returned for the booking.
     */
    suspend fun getTicketDetailsFile(bookingId: String) = apiService.getTicketDetailsFile(bookingId).await()

    /**
     * Sends topUpMethod.value as the service argument, not the enum constant itself.
     */
    fun getTopUpMethodsAmount(topUpMethod: TopUpMethodRemote) = apiService.getTopUpMethodsAmount(topUpMethod.value)

    fun getTravelBookingPolicies(bookingId: String) = apiService.getTravelBookingPolicies(
        bookingId
    )

    /**
     * Calls the service's Async-suffixed method and awaits it, so callers get the response rather
     * than a pending value.
     */
    suspend fun getTravelExplorerCities(cityId: String) = apiService.getTravelExplorerCitiesAsync(
        cityId
    ).await()
    /**
     * Sends only the type value, coordinates and id for each place, not the title or description,
     * plus the date as rawDate.
     */
    fun getTravelSearchConfiguration(
        pickUpLocation: SelectedPlaceRemote,
        dropOffLocation: SelectedPlaceRemote,
        date: DateTimeRemote
    ) = apiService.getTravelSearchConfiguration(
        pickupType = pickUpLocation.type.value,
        pickupLat = pickUpLocation.lat,
        pickupLng = pickUpLocation.lng,
        pickupId = pickUpLocation.id,
        dropoffType = dropOffLocation.type.value,
        dropoffLat = dropOffLocation.lat,
        dropoffLng = dropOffLocation.lng,
        dropoffId = dropOffLocation.id,
        date = date.rawDate
    )

    fun getTravelSuggestions() = apiService.getTravelSuggestions()

    fun getTravelTripBookingConfig(tripId: String) = apiService.getTravelTripBookingConfig(
        tripId = tripId
    )

    /**
     * promoCode is the only named argument; the rest are positional, so the request's field order
     * must match pickup, dropoff, promo, fare class, seat count and seat ids. fareClassId and
     * seatsIDs may be null here, whereas getTravelTripPaymentConfig requires fareClassId.
     */
    fun getTravelTripFareDetails(
        tripId: String,
        pickupStationId: String,
        dropoffStationId: String,
        promoCode: String?,
        fareClassId: String?,
        seatsCount: Int,
        seatsIDs: List<String>?
    ) = apiService.getTravelTripFareDetails(
        tripId = tripId,
        request = TravelTripFareDetailsRequest(
            pickupStationId,
            dropoffStationId,
            promoCode = promoCode,
            fareClassId,
            seatsCount,
            seatsIDs
        )
    )

    /**
     * Every request field is named, so field order in TravelPaymentConfigRequest does not matter.
     * The request's dropOffStationId takes this method's dropoffStationId, and tripId is passed
     * positionally to the service.
     */
    fun getTravelTripPaymentConfig(
        tripId: String,
        pickupStationId: String,
        dropoffStationId: String,
        promoCode: String?,
        fareClassId: String,
        numberOfSeats: Int,
        seatsIDs: List<String>?
    ) =
        apiService.getTravelPaymentConfig(
            tripId,
            request = TravelPaymentConfigRequest(
                pickupStationId = pickupStationId,
                dropOffStationId = dropoffStationId,
                promoCode = promoCode,
                fareClassId = fareClassId,
                numberOfSeats = numberOfSeats,
                seatsIDs = seatsIDs
            )
        )

    fun getTravelTripPolicies(tripId: String) = apiService.getTravelTripPolicies(
        tripId = tripId
    )

    /**
     * Unlike the other place-based calls, this passes originLocation.type and
     * destinationLocation.type themselves, not their value. Both places and both travel modes are
     * required.
     */
    fun getTravelTripWayPoints(
        tripId: String,
        originLocation: SelectedPlaceRemote,
        originToPickupTravelMode: TravelModeRemote,
        destinationLocation: SelectedPlaceRemote,
        dropoffToDestinationTravelMode: TravelModeRemote,
        pickUpStationId: String,
        dropOffStationId: String
    ) = apiService.getTravelTripWayPoints(
        tripId = tripId,
        originLocationType = originLocation.type,
        originPlaceId = originLocation.id,
        originLat = originLocation.lat,
        originLng = originLocation.lng,
        originToPickupTravelMode = originToPickupTravelMode,
        destinationLocationType = destinationLocation.type,
        destinationPlaceId = destinationLocation.id,
        destinationLat = destinationLocation.lat,
        destinationLng = destinationLocation.lng,
        dropoffToDestinationTravelMode = dropoffToDestinationTravelMode,
        pickUpStationId = pickUpStationId,
        dropOffStationId = dropOffStationId
    )

    fun getTripByBusCode(busCode: String) = apiService.getTripByBusCode(
        busCode
    )

    /**
     * tripType goes to the service as the enum constant, not as the lowercase name that bookTrip
     * and getTripConfig send.
     */
    @SuppressLint("DefaultLocale")
    fun getTripCancellationPolicy(
        tripId: String,
        tripType: TripRemote.Type
    ) = apiService.getTripCancellationPolicy(
        tripId = tripId,
        tripType = tripType
    )

    /**
     * Station ids and the session id are optional and sent as null when absent; tripType is the
     * lowercase constant name.
     */
    fun getTripConfig(
        tripId: String,
        tripType: TripRemote.Type,
        pickupStationId: String?,
        dropoffStationId: String?,
        searchSessionId: String?
    ) = apiService.getTripConfig(
        searchSessionId = searchSessionId,
        tripId = tripId,
        tripType = tripType.name.lowercase(),
        pickupStationId = pickupStationId,
        dropoffStationId = dropoffStationId
    )

    fun getTripFareClasses(
        tripId: String
    ) = apiService.getTripFareClasses(
        tripId
    )

    fun getNormeTraOptions() = apiService.getNormeTraOptions()

    /**
     * All three ids are required and passed positionally in trip, pickup, dropoff order.
     */
    fun getTripSeatMap(tripId: String,
                       pickupStationId: String,
                       dropOffStationId: String,
    ) = apiService.getTripSeatMap(tripId, pickupStationId, dropOffStationId)

    /**
     * Same full place flattening and radius handling as getRecommendedTrips, but with no date,
     * time or paging parameters.
     */
    fun getTripsDays(
        pickUpLocation: SelectedPlaceRemote,
        dropOffLocation: SelectedPlaceRemote,
        searchRadiusExperiment: SearchRadiusExperimentRemote?
    ) = apiService.getTripsDays(
        pickupType = pickUpLocation.type.value,
        pickupId = pickUpLocation.id,
        pickupName = pickUpLocation.title,
        pickupAddress = pickUpLocation.description,
        pickupLat = pickUpLocation.lat,
        pickupLng = pickUpLocation.lng,
        dropoffType = dropOffLocation.type.value,
        dropoffId = dropOffLocation.id,
        dropoffName = dropOffLocation.title,
        dropoffAddress = dropOffLocation.description,
        dropoffLat = dropOffLocation.lat,
        dropoffLng = dropOffLocation.lng,
        firstSearchRadiusInMeters = searchRadiusExperiment?.firstRadius,
        secondSearchRadiusInMeters = searchRadiusExperiment?.secondRadius
    )

    /**
     * Paging and corporate filtering mirror getPastBookings.
     */
    fun getUpcomingBookings(offset: Int, limit: Int, corporateId: String?) = apiService.getUpcomingBookings(
        offset = offset,
        limit = limit,
        corporateId = corporateId
    )

    fun getUpcomingChangedBooking() = apiService.getUpcomingChangedBooking()

    fun getUserInfo() = apiService.getUserInfo()

    fun getWalletInfo() = apiService.getWalletInfo()

    fun getWalletTopupMethods() = apiService.getWalletTopupMethods()

    /**
     * Both station ids are required alongside the trip id and are passed by name.
     */
    fun listTripPromoCodes(
        tripId: String,
        pickupStationId: String,
        dropoffStationId: String
    ) = apiService.listTripPromoCodes(
        tripId = tripId,
        pickupStationId = pickupStationId,
        dropoffStationId = dropoffStationId
    )

    /**
     * Maps to the service's signin, with the phone and password wrapped in a SigninRequest.
     */
    fun login(phone: PhoneNumberRemote, password: String) = apiService.signin(SigninRequest(phone, password))

    /**
     * Combines requestId, points and voucherHash from an earlier voucher validation result with
     * the user's PIN, in that positional order.
     */
    fun redeemOrangeVoucher(
        voucherValidationRemote: VoucherValidationRemote,
        verificationPin: String
    ) = apiService.redeemOrangeVoucher(
        RedeemVoucherRequest(
            voucherValidationRemote.requestId,
            voucherValidationRemote.points,
            voucherValidationRemote.voucherHash,
            verificationPin
        )
    )

    fun registerPushNotificationToken(token: String) = apiService.registerPushNotificationToken(
        RegisterPushNotificationTokenRequest(
            token = token
        )
    )

    /**
     * Maps to the service's deletePaymentMethod with the id unchanged.
     */
    fun removePaymentMethod(paymentMethodId: String) = apiService.deletePaymentMethod(paymentMethodId)

    /**
     * Phone-based overload: the PhoneNumberRemote itself is sent as the body and the response is
     * awaited.
     */
    suspend fun removeWithdrawConsent(
        removeWithdrawConsentRequest: PhoneNumberRemote
    ) = apiService.removeWithdrawConsent(
        removeWithdrawConsentRequest
    ).await()

    /**
     * Social overload: the token and provider are wrapped in a
     * RemoveConsentWithdrawalSocialRequest and sent to a separate endpoint.
     */
    suspend fun removeWithdrawConsent(
        token: String,
        provider: SocialProviderRemote
    ) = apiService.removeWithdrawConsentSocial(
        RemoveConsentWithdrawalSocialRequest(
            token, provider
        )
    ).await()

    /**
     * Forwards the caller-built confirm request; requestMinoVio sends the same type to the
     * non-business endpoint.
     */
    fun requestBusinessMinoVio(request: MinoVioConfirmRequestRemote) = apiService.requestBusinessMinoVio(
        request = request
    )

    /**
     * Builds the same PhoneVerificationCodeRequest as requestSendOtp but sends it to
     * requestPhoneVerificationCode; only the endpoint differs.
     */
    fun requestPhoneVerificationCode(
        phone: PhoneNumberRemote,
        otpOption: OTPOptionRemote
    ) =
        apiService.requestPhoneVerificationCode(
            PhoneVerificationCodeRequest(
                phone, otpOption
            )
        )

    fun requestMinoVio(request: MinoVioConfirmRequestRemote) = apiService.requestMinoVio(
        request = request
    )

    fun requestSendOtp(
        phone: PhoneNumberRemote,
        otpOption: OTPOptionRemote
    ) =
        apiService.requestSendOtp(
            PhoneVerificationCodeRequest(
                phone, otpOption
            )
        )

    fun requestTrip(request: RequestTripRemote) = apiService.requestTrip(
        request = request
    )

    /**
     * The new shift date is sent as the DateTimeRemote itself, not as its rawDate. reservationId,
     * newShiftId and newShiftDate are positional.
     */
    fun rescheduleReservation(
        reservationId: String,
        newShiftId: String,
        newShiftDate: DateTimeRemote
    ) = apiService.rescheduleReservation(
        RescheduleReservationRequestBody(
            reservationId,
            newShiftId,
            newShiftDate
        )
    )

    /**
     * Shift id and date are positional; as in rescheduleReservation, the date object is sent
     * rather than a raw string.
     */
    fun reserveBusinessShift(
        shiftId: String,
        shiftDate: DateTimeRemote
    ) = apiService.reserveBusinessShift(
        ReserveBusinessShiftRequestBody(
            shiftId,
            shiftDate
        )
    )

    /**
     * Both reset methods take the phone number; only the ResetMethod differs, Email here and Phone
     * in resetPasswordByPhone.
     */
    fun resetPasswordByEmail(phone: PhoneNumberRemote) = apiService.resetPassword(
        ResetPasswordRequest(
            phone,
            ResetPasswordRequest.ResetMethod.Email
        )
    )

    fun resetPasswordByPhone(phone: PhoneNumberRemote) = apiService.resetPassword(
        ResetPasswordRequest(
            phone,
            ResetPasswordRequest.ResetMethod.Phone
        )
    )

    /**
     * Uses the same full place flattening as getRecommendedTrips, without the radius fields. start
     * is sent as the offset, and date is optional, going out as its rawDate or null. location
     * supplies lat and lng, both null when it is absent.
     */
    fun search(
        pickupPoint: SelectedPlaceRemote,
        dropoffPoint: SelectedPlaceRemote,
        start: String?,
        limit: Int,
        date: DateTimeRemote?,
        sessionId: String?,
        location: LocationRemote?

    ) = apiService.search(
        pickupType = pickupPoint.type.value,
        pickupId = pickupPoint.id,
        pickupName = pickupPoint.title,
        pickupAddress = pickupPoint.description,
        pickupLat = pickupPoint.lat,
        pickupLng = pickupPoint.lng,
        dropoffType = dropoffPoint.type.value,
        dropoffId = dropoffPoint.id,
        dropoffName = dropoffPoint.title,
        dropoffAddress = dropoffPoint.description,
        dropoffLat = dropoffPoint.lat,
        dropoffLng = dropoffPoint.lng,
        offset = start,
        limit = limit,
        date = date?.rawDate,
        sessionId = sessionId,
        lat = location?.lat,
        lng = location?.lng
    )

    /**
     * searchSessionId is passed positionally as the first argument; every other value is named.
     * The station filter codes may be null, the time and operator filters are lists, and the two
     * price bounds are nullable independently. limit is a Long here, where the other searches take
     * Int.
     */
    fun searchTravelTrips(
        searchSessionId: String?,
        pickUpLocation: SelectedPlaceRemote,
        dropOffLocation: SelectedPlaceRemote,
        pickupStationFilterCode: String?,
        dropOffStationFilterCode: String?,
        depTimeFilterCode: List<String>,
        operatorFilterCode: List<String>,
        priceRangeFilterMinimum: Int?,
        priceRangeFilterMaximum: Int?,
        offset: String?,
        limit: Long,
        sortingCode: String?,
        date: DateTimeRemote
    ) = apiService.searchTravelTrips(
        searchSessionId,
        limit = limit,
        offset = offset,
        pickupType = pickUpLocation.type.value,
        pickupLat = pickUpLocation.lat,
        pickupLng = pickUpLocation.lng,
        pickupId = pickUpLocation.id,
        dropoffType = dropOffLocation.type.value,
        dropoffLat = dropOffLocation.lat,
        dropoffLng = dropOffLocation.lng,
        dropoffId = dropOffLocation.id,
        pickupStationFilterCode = pickupStationFilterCode,
        dropOffStationFilterCode = dropOffStationFilterCode,
        depTimeFilterCode = depTimeFilterCode,
        operatorFilterCode = operatorFilterCode,
        priceRangeFilterMinimum = priceRangeFilterMinimum,
        priceRangeFilterMaximum = priceRangeFilterMaximum,
        sortingCode = sortingCode,
        date = date.rawDate
    )

    /**
     * Differs from getRecommendedTrips only in its endpoint and in endTime, which is always sent
     * as null.
     */
    fun searchTripsByDate(
        pickUpLocation: SelectedPlaceRemote,
        dropOffLocation: SelectedPlaceRemote,
        tripRecommendationsId: String? = null,
        offset: String?,
        limit: Int,
        date: DateTimeRemote,
        startTime: DateTimeRemote?,
        searchSessionId: String?,
        forcedTravelMode: TravelModeRemote?,
        userCurrentLocation: LocationRemote?,
        searchRadiusExperiment: SearchRadiusExperimentRemote?
    ) = apiService.searchTripsByDate(
        offset = offset,
        limit = limit,
        startTime = startTime?.rawDate,
        endTime = null,
        sessionId = searchSessionId,
        pickupType = pickUpLocation.type.value,
        pickupId = pickUpLocation.id,
        pickupName = pickUpLocation.title,
        pickupAddress = pickUpLocation.description,
        pickupLat = pickUpLocation.lat,
        pickupLng = pickUpLocation.lng,
        dropoffType = dropOffLocation.type.value,
        dropoffId = dropOffLocation.id,
        dropoffName = dropOffLocation.title,
        dropoffAddress = dropOffLocation.description,
        dropoffLat = dropOffLocation.lat,
        dropoffLng = dropOffLocation.lng,
        firstSearchRadiusInMeters = searchRadiusExperiment?.firstRadius,
        secondSearchRadiusInMeters = searchRadiusExperiment?.secondRadius,
        tripRecommendationsId = tripRecommendationsId,
        forcedTravelMode = forcedTravelMode,
        date = date.rawDate,
        userCurrentLat = userCurrentLocation?.lat,
        userCurrentLng = userCurrentLocation?.lng
    )

    /**
     * Forwards the chosen suggestion and a nullable session token; autoComplete requires the token
     * but this call does not.
     */
    fun selectPlace(
        item: SearchSuggestionRemote,
        sessionToken: String?
    ) =
        apiService.selectPlace(
            item = item,
            sessionToken = sessionToken
        )

    fun selectSavedPlace(savedPlaceInfo: SelectedSavedPlaceRemote) = apiService.selectSavedPlace(savedPlaceInfo)

    /**
     * Rebuilds a request from the payment method's type. Because the when is used as an
     * expression, every PaymentOptionTypeRemote needs a branch. Only CARD carries an id, taken
     * from paymentMethod.cardId; every other type sends its type alone and leaves id at its
     * default. For example, a CARD method with cardId "c1" becomes PaymentOption(type = CARD, id =
     * "c1"), while a WALLET method becomes PaymentOption(type = WALLET).
     */
    fun setDefaultPaymentMethod(paymentMethod: PaymentMethodRemote) = apiService.setDefaultPaymentMethod(
        when (paymentMethod.type) {
            PaymentOptionTypeRemote.CASH -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.CASH
                )
            )
            // The only branch that sets id; cardId is forwarded without checks.
            PaymentOptionTypeRemote.CARD -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.CARD,
                    id = paymentMethod.cardId
                )
            )
            PaymentOptionTypeRemote.MPESA -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.MPESA
                )
            )
            PaymentOptionTypeRemote.VALU -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.VALU
                )
            )
            PaymentOptionTypeRemote.FAWRY -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.FAWRY
                )
            )
            PaymentOptionTypeRemote.EBANX -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.EBANX
                )
            )
            PaymentOptionTypeRemote.HALAN -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.HALAN
                )
            )
            PaymentOptionTypeRemote.SYMPL -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.SYMPL
                )
            )
            PaymentOptionTypeRemote.APPLE_PAY -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.APPLE_PAY
                )
            )
            PaymentOptionTypeRemote.WALLET -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.WALLET
                )
            )
            PaymentOptionTypeRemote.BANK_INSTALLMENTS -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.BANK_INSTALLMENTS
                )
            )
            PaymentOptionTypeRemote.SOUHOOLA -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.SOUHOOLA
                )
            )
            PaymentOptionTypeRemote.AMAN -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.AMAN
                )
            )
            PaymentOptionTypeRemote.FORSA -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.FORSA
                )
            )
            PaymentOptionTypeRemote.PREMIUM -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.PREMIUM
                )
            )
            PaymentOptionTypeRemote.CONTACT -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.CONTACT
                )
            )
            PaymentOptionTypeRemote.KIOSK -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.KIOSK
                )
            )
            PaymentOptionTypeRemote.INSTAPAY -> SetDefaultPaymentMethodRequest(
                method = SetDefaultPaymentMethodRequest.PaymentOption(
                    type = PaymentOptionTypeRemote.INSTAPAY
                )
            )
        }
    )

    fun setUserCity(request: SetUserCityRequest) = apiService.setUserCity(request)

    /**
     * Wraps the restore id in its request body; nothing else is sent.
     */
    fun setUserFreshchatRestoreId(freshchatRestoreId: String) = apiService.setUserFreshchatRestoreId(
        SetUserFreshchatRestoreIdRequest(freshchatRestoreId)
    )

    /**
     * Maps to the service's signinSocial; token and provider are positional in the request.
     */
    fun signInSocial(token: String, provider: SocialProviderRemote) = apiService.signinSocial(
        SignInSocialRequest(
            token,
            provider
        )
    )

    fun signOut() = apiService.signOut()

    /**
     * All seven values go into SignUpRequest positionally, in declaration order. email and
     * referralCode may be null, the latter by default.
     */
    fun signUp(
        name: String,
        email: String?,
        phone: PhoneNumberRemote,
        password: String,
        verificationCodeId: String,
        cityId: String,
        referralCode: String? = null
    ) = apiService.signUp(
        SignUpRequest(
            name,
            email,
            phone,
            password,
            verificationCodeId,
            cityId,
            referralCode
        )
    )

    /**
     * The request's positional order differs from this method's parameter order. It receives
     * token, provider, phone, email, cityId, verificationCode, so email and cityId come before
     * verificationCode.
     */
    fun signUpSocial(
        token: String,
        provider: SocialProviderRemote,
        phone: PhoneNumberRemote,
        verificationCode: String,
        email: String? = null,
        cityId: String
    ) = apiService.signupSocial(
        SignUpSocialRequest(
            token,
            provider,
            phone,
            email,
            cityId,
            verificationCode
        )
    )

    fun submitFeedback(
        bookingId: String,
        request: FeedbackRequest
    ) = apiService.submitFeedback(
        bookingId,
        request
    )

    /**
     * Takes the same FeedbackRequest as submitFeedback but sends it to a separate endpoint.
     */
    fun submitPelreFenBasedFeedback(
        bookingId: String,
        request: FeedbackRequest
    ) = apiService.submitPelreFenBasedFeedback(
        bookingId,
        request
    )

    /**
     * Awaits the submission and returns Unit, discarding the response.
     */
    suspend fun submitNormeTra(
        bookingId: String,
        request: NormeTraRequest
    ) {
        apiService.submitNormeTra(
            bookingId,
            request
        ).await()
    }

    /**
     * Maps the external service type to the request's PaymentMethod before any service call is
     * made; paymentReference defaults to null.
     */
    fun subscribeToPackageUsingExternalService(
        optionId: String,
        packageId: String,
        paymentReference: String? = null,
        externalPaymentMethod: PackageExternalPaymentServiceTypeRemote
    ) = apiService.subscribeToPackageUsingExternalService(
        optionId,
        SubscribeToPackageUsingExternalServiceRequest(
            packageId,
            paymentReference,
            when (externalPaymentMethod) {
                PackageExternalPaymentServiceTypeRemote.FAWRY -> SubscribeToPackageRequest.PaymentMethod.FAWRY
                PackageExternalPaymentServiceTypeRemote.MPESA -> SubscribeToPackageRequest.PaymentMethod.MPESA
                // OTHER has no PaymentMethod counterpart, so the method throws
                // UnsupportedOperationException while building the request and no service call is
                // made.
                PackageExternalPaymentServiceTypeRemote.OTHER -> throw UnsupportedOperationException()
            }
        )
    )

    /**
     * Branches on the internal method type to one of two private helpers; each branch builds its
     * own request class with the source attached.
     */
    fun subscribeToPackageUsingInternalPaymentMethod(
        optionId: String,
        packageId: String,
        paymentReference: String?,
        paymentMethodTypeRemote: PackageInternalPaymentMethodTypeRemote,
        source: SubscribeToPackageRequest.Source
    ) =
        when (paymentMethodTypeRemote) {
            // The cash request has no payment reference, so paymentReference is ignored on this
            // path.
            PackageInternalPaymentMethodTypeRemote.CASH -> subscribeToPackageUsingCash(
                SubscribeToPackageUsingCashRequest(
                    packageId,
                    SubscribeToPackageRequest.PaymentMethod.CASH,
                    source
                ),
                optionId = optionId
            )
            // paymentReference must be non-null here; if it is null, the !! throws
            // NullPointerException before any request is sent.
            PackageInternalPaymentMethodTypeRemote.CARD -> subscribeToPackageUsingCard(
                SubscribeToPackageUsingCardRequest(
                    packageId,
                    paymentReference!!,
                    SubscribeToPackageRequest.PaymentMethod.CARD,
                    source
                ),
                optionId
            )
            // OTHER is rejected with UnsupportedOperationException, as in the external-service
            // variant.
            PackageInternalPaymentMethodTypeRemote.OTHER -> throw UnsupportedOperationException()
        }

    /**
     * optionId goes first in the service call even though it is this helper's second parameter.
     */
    private fun subscribeToPackageUsingCard(
        cardRequest: SubscribeToPackageUsingCardRequest,
        optionId: String
    ) = apiService.subscribeToPackageUsingCardInternalPaymentMethod(optionId, cardRequest)

    /**
     * Same argument swap as the card helper: optionId first, then the request.
     */
    private fun subscribeToPackageUsingCash(
        cashRequest: SubscribeToPackageUsingCashRequest,
        optionId: String
    ) = apiService.subscribeToPackageUsingCashInternalPaymentMethod(optionId, cashRequest)

    /**
     * pickupStationId and searchSessionId are named in the body. searchSessionId is required here,
     * unlike the nullable session ids elsewhere.
     */
    fun subscribeTrip(tripId: String, pickupStationId: String, searchSessionId: String) = apiService.subscribeTrip(
        tripId,
        SubscribeToTrip(searchSessionId = searchSessionId, pickupStationId = pickupStationId)
    )

    /**
     * Builds the card tokenization body positionally from raw card fields and passes a fixed
     * absolute URL string as the second argument, the same pattern as authTransaction.
     */
    fun tokenize(
        pan: String,
        documentId: String?,
        cardholderName: String,
        expiryMonth: String,
        expiryYear: String,
        orderId: String,
        paymentToken: String
    ) =
        apiService.tokenize(
            TokenizeCardRequest(
                pan,
                documentId,
                cardholderName,
                expiryMonth,
                expiryYear,
                orderId,
                paymentToken
            ),
            "https://accept.paymobsolutions.com/api/acceptance/tokenization"
        )

    fun updateBusinessProfile(
        corporateProfileId: String,
        updateBusinessProfileRequest: UpdateBusinessProfileRequestRemote
    ) = apiService.updateBusinessProfile(
        corporateProfileId,
        updateBusinessProfileRequest
    )

    fun updateEmail(
        email: String
    ) = apiService.updateEmail(
        UpdateEmailRequest(
            email
        )
    )

    /**
     * Sends the email as a plain argument, not wrapped in a body.
     */
    fun validateEmail(email: String) = apiService.validateEmail(email)

    /**
     * Wraps the voucher string in a body; redeemOrangeVoucher later takes fields of the validation
     * result together with a PIN.
     */
    fun validateOrangeVoucher(voucher: String) = apiService.validateOrangeVoucher(
        ValidateVoucherRequest(
            voucher
        )
    )

    /**
     * Splits the phone into nationalNumber and regionCode for the service rather than sending the
     * object.
     */
    fun validatePhone(phone: PhoneNumberRemote) = apiService.validatePhone(phone.nationalNumber, phone.regionCode)

    /**
     * Same VerifyPhoneRequest as verifyPhone, but with resetMethod set and sent to the
     * reset-password endpoint.
     */
    fun verifyOtpForResetPassword(
        phone: PhoneNumberRemote,
        verificationCode: String,
        resetMethod: ResetPasswordRequest.ResetMethod
    ) = apiService.verifyOtpForResetPassword(
        VerifyPhoneRequest(
            phone,
            verificationCode,
            resetMethod
        )
    )

    /**
     * resetMethod is passed as null, which is what separates a plain phone verification body from
     * the reset one.
     */
    fun verifyPhone(phone: PhoneNumberRemote, verificationCode: String) =
        apiService.verifyPhone(
            VerifyPhoneRequest(
                phone,
                verificationCode,
                null
            )
        )

    /**
     * Awaited and discarded like createPassword; no body is sent.
     */
    suspend fun withdrawConsent() {
        apiService.withdrawConsent().await()
    }

    /**
     * Returns only the tickets list from the awaited response; limit and a nullable postOffsetDate
     * are forwarded for paging.
     */
    suspend fun getTickets(limit: Int, postOffsetDate: String?) =
        apiService.getTickets(limit, postOffsetDate).await().tickets

    /**
     * Same paging arguments as getTickets, scoped to one ticket, returning only the comments
     * field.
     */
    suspend fun getTicketComments(ticketId: String, limit: Int, postOffsetDate: String?) =
        apiService.getTicketComments(ticketId, limit, postOffsetDate).await().comments

    /**
     * Wraps the text in a SendTicketCommentRequest and returns the awaited response.
     */
    suspend fun sendTicketComment(ticketId: String, text: String) =
        apiService.sendTicketComment(ticketId, SendTicketCommentRequest(text)).await()

    /**
     * bookingId may be null; only the content field of the awaited response is returned.
     */
    suspend fun getHelpItems(bookingId: String?) = apiService.getHelpItems(bookingId).await().content

    /**
     * Sends the help view key as a string and returns only the content field of the awaited
     * response.
     */
    suspend fun getHelpView(helpView: String) = apiService.getHelpView(helpView).await().content

    suspend fun submitHelpRequest(request: SubmitHelpRequest) = apiService.submitHelpRequest(request).await()

    /**
     * The rating is wrapped in HelpFeedbackRequestRemote and sent for the given help view.
     */
    suspend fun submitHelpFeedback(helpView: String, rating: Int) =
        apiService.submitHelpFeedback(helpView, HelpFeedbackRequestRemote(rating)).await()

    /**
     * Returns only the lastCommentedTicket field of the awaited response.
     */
    suspend fun getLastCommentedTicket() = apiService.getLastCommentedTicket().await().lastCommentedTicket

}
