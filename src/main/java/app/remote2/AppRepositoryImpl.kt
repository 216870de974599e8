/*
 * Implements RemoteApi over one API service and several local stores. Each method either calls one
 * endpoint and maps the response to a model, or reads, writes or clears one store, and a few
 * combine both, such as fetchStatus, fetchHome, fetchCities and fetchPaymentMethods. Mappers are
 * created anew on every call. Values kept in the stores are read back by later calls. For example,
 * signUp and signUpWithProvider require the verification code id stored by fetchStation and throw
 * through checkNotNull when none is kept.
 */
package app.remote2

import app.auth.session.AuthInfoStore
import app.cache.dao.BookingInfoStore
import app.cache.dao.InAppReviewStore
import app.cache.dao.WayPointsStore
import app.cache.dao2.SavedPlaceStore
import app.cache.dao2.SupportedLanguageStore
import app.cache.dao2.UserInfoStore
import app.mapper3.CancellationReasonItemMapper
import app.mapper3.PredictionMapper
import app.mapper3.ReservationsDayMapper
import app.mapper3.SelectedPlaceSuggestionMapper
import app.mapper3.SelectedSavedPlaceMapper
import app.mapper3.SignupUserMapper
import app.mapper3.TopUpMethodMapper
import app.mapper3.WelreRaCacheMapper
import app.model2.AutoCompleteItem
import app.model2.CancellationReasonItem
import app.model2.ConfigItem
import app.model2.ReservationsDay
import app.model2.SavedPaymentType
import app.model2.SelectedPlaceSuggestionInfo
import app.model2.SelectedSavedPlaceItem
import io.galvito.cache.models.InAppReviewCache
import kotlinx.coroutines.rx2.rxObservable
import ratingoptions.DeviceId
import app.mapper3.AuthenticationInfoCacheMapper
import app.mapper3.BookingInfoMapper
import app.mapper3.BookingInfoMapper2
import app.mapper3.BookingsListMapper
import app.mapper3.DateTimeMapper
import app.mapper3.FeedbackItemsMapper
import app.mapper3.ForgotPasswordMapper
import app.mapper3.LanguageCacheMapper
import app.mapper3.LocationAwareSavedPlaceMapper
import app.mapper3.LocationRemoteMapper
import app.mapper3.OTPOptionMapper
import app.mapper3.PhoneNumberMapper
import app.mapper3.PriceMapper2
import app.mapper3.SavedPlaceCacheMapper
import app.mapper3.SavedPlaceMapper
import app.mapper3.SavedPlaceTagMapper2
import app.mapper3.SearchSuggestionMapper
import app.mapper3.ShiftDirectionMapper
import app.mapper3.ShiftsDayMapper
import app.mapper3.SocialProviderMapper2
import app.mapper3.UpdateBusinessProfileMapper
import app.mapper3.UpdateEmailResponseMapper
import app.mapper3.UserInfoCacheMapper
import app.mapper3.UserInfoMapper
import app.mapper3.UserMapper
import app.mapper3.WalletMapper
import app.model2.BookingInfoItem
import app.model2.Coordinates
import app.model2.DateTimeItem
import app.model2.FeedbackItems
import app.model2.ForgotPasswordItem
import app.model2.LanguageItem
import app.model2.ListBookingsItem
import app.model2.LocationAwareSavedPlaceItem
import app.model2.OfficeDirection
import app.model2.PhoneNumberItem
import app.model2.PriceItem
import app.model2.SavedPlaceItem
import app.model2.ReceiptItem
import app.model2.SavedPlaceItem.SavedPlaceTag
import app.model2.SearchSuggestionItem
import app.model2.SearchSuggestionItem.TripField
import app.model2.ShareChannel
import app.model2.ShiftsDayItem
import app.model2.SocialLoginProvider
import app.model2.UpdateBusinessProfileRequestItem
import app.model2.UpdateEmailResponseItem
import app.model2.User
import app.model2.UserInfoItem
import app.model2.UserReferOptions
import app.model2.WalletItem
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.FieldRemote
import io.galvito.remote.api.models.requests.AlmeTiaRequest
import io.galvito.remote.api.models.requests.CancelBookingFeedbackRequest
import io.galvito.remote.api.models.requests.FeedbackRequest
import io.galvito.remote.api.models.requests.ResetPasswordRequest
import io.galvito.remote.api.models.requests.UpdateSavedPlaceRequest
import io.reactivex.Observable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import retrofit2.Response
import welrera.WelreRaCacheStore

class AppRepositoryImpl(
    private val api: ApiServiceInteractor,
    private val authInfoStore: AuthInfoStore,
    private val userInfoStore: UserInfoStore,
    private val savedPlaceStore: SavedPlaceStore,
    private val bookingInfoStore: BookingInfoStore,
    private val wayPointsStore: WayPointsStore,
    private val inAppReviewStore: InAppReviewStore,
    private val supportedLanguageStore: SupportedLanguageStore,
    private val welreRaCacheStore: WelreRaCacheStore,
) : RemoteApi {

    /**
     * Returns null when no auth info is stored; otherwise the stored value is mapped to the model
     * on each call.
     */
    override fun getSessionState(): User.AuthenticationInfo? =
        authInfoStore.authInfo?.let { AuthenticationInfoCacheMapper().toAuthenticationInfoModel(it) }

    /**
     * Fetches and maps the user info from the API without storing it; fetchStatus is what stores
     * it.
     */
    override suspend fun fetchProfileImage(): UserInfoItem =
        UserInfoMapper().toModel(api.getUserInfo().await())

    /**
     * Reads the cached user info and returns null when none is stored. fetchCities,
     * fetchPaymentMethods, fetchInsurance and setMarketingConsent all branch on this value.
     */
    override suspend fun getUserInfo(): UserInfoItem? =
        userInfoStore.getUserInfo()?.let { UserInfoCacheMapper().toModel(it) }

    override fun setUserInfo(userInfo: UserInfoItem?) {
        // A null user info is ignored, so it never clears the store.
        userInfo?.let { userInfoStore.saveUserInfo(UserInfoCacheMapper().toCache(it)) }
    }

    /**
     * Returns null when the API reports no current booking, and fetchHome relies on that null to
     * clear the cache.
     */
    override suspend fun fetchCurrentUser(): BookingInfoItem? =
        api.getCurrentBooking().await().booking?.let { BookingInfoMapper2().toDomain(it) }

    /**
     * The upcoming changed booking is mapped directly, with no null check on the response as
     * fetchCurrentUser has.
     */
    override suspend fun fetchSupport(): BookingInfoItem? =
        BookingInfoMapper2().toDomain(api.getUpcomingChangedBooking().await())

    override suspend fun saveSettings(settings: BookingInfoItem) {
        // Writes the booking to the booking store, and fetchUserInfo reads it back.
        bookingInfoStore.saveBookingInfo(BookingInfoMapper().toCache(settings))
    }

    override suspend fun fetchUserInfo(): BookingInfoItem? =
        bookingInfoStore.getBookingInfo()?.let { BookingInfoMapper().toDomain(it) }

    override suspend fun fetchHistory() {
        // Clears only the booking store.
        bookingInfoStore.clearBookingInfo()
    }

    override suspend fun fetchFaq() {
        // Clears the session kept in the user info store; authInfoStore is not touched here.
        userInfoStore.clearSession()
    }

    /**
     * Returns the selected language from the store, or null when none is selected.
     */
    override suspend fun fetchOrders(): LanguageItem? =
        supportedLanguageStore.getSelectedLanguage()?.let { LanguageCacheMapper().toDomain(it) }

    override suspend fun sendOtp(phone: LanguageItem) {
        // The language is written to the language store first and then to the user info store as a
        // language_country string.
        supportedLanguageStore.selectLanguage(LanguageCacheMapper().toCache(phone))
        // Every screen is shown in the language kept here (LocaleHelper), e.g. "ar_EG".
        userInfoStore.saveSelectedLanguage("${phone.languageCode}_${phone.countryCode}")
    }

    /**
     * Maps every stored language one by one, and returns an empty list when none are stored.
     */
    override suspend fun fetchOffers(): List<LanguageItem> =
        supportedLanguageStore.getAllLanguages().map { LanguageCacheMapper().toDomain(it) }


    // Whether the user has rated the app on the store (the booking details' only caller).
    override fun isLoggedIn(): Boolean = userInfoStore.isRated()

    // A phone verification is pending while a verification code id is kept.
    override fun hasPendingRequest(): Boolean = authInfoStore.verificationCodeId != null

    // Marks the app as rated on the store.
    override fun clearSession() {
        userInfoStore.markRated()
    }

    // Refreshes the cached user info from the API.
    override suspend fun fetchStatus() {
        // A failed fetch throws before anything is written, so the cached user info stays as it
        // was.
        setUserInfo(fetchProfileImage())
    }

    // Refreshes the cached current booking from the API; no current booking clears the cache.
    override suspend fun fetchHome() {
        // With a booking it is saved; with none, fetchHistory clears the cached booking. The elvis
        // branch runs only when let yields null, and saveSettings returns Unit, so a clear never
        // follows a save.
        fetchCurrentUser()?.let { saveSettings(it) } ?: fetchHistory()
    }

    // Past bookings, one page (page, size, corporate id).
    override suspend fun fetchRoutes(routeId: Int, stationId: Int, routeName: String?): ListBookingsItem =
        BookingsListMapper().toModel(api.getPastBookings(routeId * stationId, stationId, routeName).await())

    // Upcoming bookings, one page (page, size, corporate id).
    override suspend fun fetchNearby(lat: Int, lng: Int, destination: String?): ListBookingsItem =
        BookingsListMapper().toModel(api.getUpcomingBookings(lat * lng, lng, destination).await())

    // Cancels the rider's shift reservation (the reservations screen's cancel use case; the
    // account's deletion goes through the privacy center's own repository).
    override suspend fun fetchCarDetails(carId: String) {
        // The response of the cancel call is not used.
        api.cancelShiftReservation(carId).await()
    }

    override suspend fun fetchRequest(phone: ForgotPasswordItem) {
        // The phone is mapped to its remote form, and the response is not used.
        api.forgotPasswordByPhone(ForgotPasswordMapper().toRemote(phone)).await()
    }

    // Social sign in with the provider token.
    override suspend fun updatePlace(businessId: String, businessId1: SocialLoginProvider): User =
        UserMapper().toDomain(api.signInSocial(businessId, SocialProviderMapper2().toRemote(businessId1)).await())

    // Changes the user's email.
    override suspend fun fetchBookingDetails(bookingId: String): UpdateEmailResponseItem =
        UpdateEmailResponseMapper().toDomain(api.updateEmail(bookingId).await())

    // Keeps the changed email in the cached user.
    override suspend fun fetchRoute(userId: String) {
        // Writes only the local store; the email change on the API goes through
        // fetchBookingDetails.
        userInfoStore.saveEmail(userId)
    }

    // The fees that cancelling the booking now would deduct (the details screen's cancel dialog).
    override suspend fun deleteBooking(bookingId: String): app.model2.DeductionFeesItem =
        app.mapper3.DeductionFeesMapper().toDomain(api.getDeductionFees(bookingId).await())

    // Cancels the booking from the user's location.
    override suspend fun updateRide(updateUserInfo: String, items: Coordinates?) {
        // A null location is sent as null.
        api.cancelBooking(updateUserInfo, items?.let { LocationRemoteMapper().toLocationRemote(it) }).await()
    }

    override suspend fun cancelBooking(bookingId: String, phone: CancelBookingFeedbackRequest) {
        // The feedback request is passed through as given, with no mapping.
        api.cancelBookingFeedback(bookingId, phone).await()
    }

    // The cached current booking, handed over as a one-item channel.
    override suspend fun fetchSettings(): ReceiveChannel<BookingInfoItem?> =
        Channel<BookingInfoItem?>(1).apply {
            // Capacity 1 lets trySend succeed with no receiver waiting. Closing right after means
            // a receiver gets the single item and then the channel ends. The item is null when no
            // booking is cached.
            trySend(fetchUserInfo())
            close()
        }

    // Giving consent lifts a withdrawal for the user's phone; refusing withdraws it.
    override suspend fun setMarketingConsent(consent: Boolean) {
        if (consent) {
            // When consent is given but no user info is cached, no request is sent.
            getUserInfo()?.let { api.removeWithdrawConsent(PhoneNumberMapper().toRemote(it.phoneNumber)) }
        } else {
            api.withdrawConsent()
        }
    }

    // Keeps the signed-in user's auth info.
    override suspend fun sendReport(report: User.AuthenticationInfo) {
        // Overwrites the stored auth info, which getSessionState reads back.
        authInfoStore.setAuthInfo(AuthenticationInfoCacheMapper().toAuthenticationInfoCache(report))
    }

    // Verifies the OTP and resets the password; true when the API hands back a reset token.
    override suspend fun resetPassword(phone: PhoneNumberItem, token: String,
                                       method: ResetPasswordRequest.ResetMethod): Boolean =
        api.verifyOtpForResetPassword(PhoneNumberMapper().toRemote(phone), token, method).await().resetToken != null

    // Referral offer of the API with the user's invite code.
    override suspend fun fetchCities(): UserReferOptions {
        val options = api.getReferOption().await()
        // Uses the cached user when present; otherwise it fetches the user from the API without
        // caching it.
        val user = getUserInfo() ?: fetchProfileImage()
        return UserReferOptions(
            options.message,
            user.inviteCode,
            PriceMapper2().toDomain(options.referrerAmount),
            PriceMapper2().toDomain(options.refereeAmount)
        )
    }

    // Sends a verification code over the chosen channel.
    override suspend fun estimateFare(fare: PhoneNumberItem, action: ShareChannel) {
        // The channel is mapped by OTPOptionMapper, and the response is not used.
        api.requestPhoneVerificationCode(PhoneNumberMapper().toRemote(fare), OTPOptionMapper().mapFromItem(action)).await()
    }

    // Sends the password-reset OTP over the chosen channel.
    override suspend fun updateTrip(status: PhoneNumberItem, theError: ShareChannel) {
        api.requestSendOtp(PhoneNumberMapper().toRemote(status), OTPOptionMapper().mapFromItem(theError)).await()
    }

    // Saved places of the API, located against the user's position when given.
    override suspend fun requestRide(items: Coordinates?): List<LocationAwareSavedPlaceItem> =
        api.getSavedPlaces(items?.let { LocationRemoteMapper().toLocationRemote(it) }).await()
            .locationAwareSavedPlaces.map { LocationAwareSavedPlaceMapper().toModel(it) }

    override suspend fun fetchStation(routeId: String) {
        // Stores the verification code id that hasPendingRequest checks and that signUp and
        // signUpWithProvider read.
        authInfoStore.setVerificationCodeId(routeId)
    }

    // Creates a password for a user who signed up without one.
    override suspend fun fetchLocale(code: String) {
        api.createPassword(code)
    }

    /**
     * Returns the phone number saved by fetchBadge, or null when none is kept.
     */
    override suspend fun fetchLanguages(): String? = userInfoStore.getMpesaPhoneNumber()

    override suspend fun fetchBadge(id: String) {
        // Saves the phone number that fetchLanguages reads back.
        userInfoStore.saveMpesaPhoneNumber(id)
    }

    override suspend fun setDefaultPlace(businessId: String, businessId1: SocialLoginProvider): Response<Unit> {
        val response = api.disconnectSocialAuthProvider(businessId, SocialProviderMapper2().toRemote(businessId1))
        // The body is dropped: a success becomes a Response of Unit over the same raw response,
        // and a failure keeps its error body and raw response.
        return if (response.isSuccessful) Response.success(Unit, response.raw())
        else Response.error(response.errorBody()!!, response.raw())
    }

    // Changes the user's phone number once it is verified.
    override suspend fun fetchTripStatus(agent: PhoneNumberItem, status: String) {
        api.changeUserPhoneNumber(PhoneNumberMapper().toRemote(agent), status).await()
    }

    /**
     * Maps every saved place in the local store; the API is not called.
     */
    override suspend fun fetchLogs(): List<SavedPlaceItem> =
        savedPlaceStore.getAllSavedPlaces().map { SavedPlaceCacheMapper().toModel(it) }

    override suspend fun submitRating(bookingId: String, code: Int, options: List<String>, note: String) {
        // Only the first selected option is sent and later ones are dropped. An empty list sends
        // null in its place.
        api.submitFeedback(bookingId, FeedbackRequest(code, options.firstOrNull(), note)).await()
    }

    override suspend fun fetchWallet(): WalletItem = WalletMapper().toWalletModel(api.getWalletInfo().await())

    // The wallet kept with the cached user info comes first (see fetchInsurance), then the API's.
    override suspend fun fetchPaymentMethods(): Observable<RemoteApi.LoadResult> = rxObservable {
        // When user info is cached, its wallet is sent first with a null second field, so a
        // subscriber can receive two Loaded items. Without cached user info, only the API result
        // is sent.
        getUserInfo()?.let { send(RemoteApi.LoadResult.Loaded(WalletItem(it.wallet, null))) }
        // A failed fetch is sent as Failed rather than thrown, so the block ends the same way
        // either way.
        val result = try {
            RemoteApi.LoadResult.Loaded(fetchWallet())
        } catch (exception: Exception) {
            RemoteApi.LoadResult.Failed(exception)
        }
        send(result)
    }

    // True when fetchPaymentMethods starts with the cached wallet.
    override suspend fun fetchInsurance(): Boolean = getUserInfo() != null

    // Business profile update.
    override suspend fun updateEmail(text: String, name: UpdateBusinessProfileRequestItem) {
        api.updateBusinessProfile(text, UpdateBusinessProfileMapper().toRemote(name)).await()
    }

    // Link to share a trip.
    override suspend fun fetchAccount(id: String): io.galvito.remote.api.models.responses.ShareTripTokenRemote = api.getShareTripToken(id)

    // Wallet top up with a card (UpdateUserUseCase, the amount screen's card top-up).
    override suspend fun updateAddress(title: String, saveSearch: PriceItem) {
        // The amount is mapped with PriceMapper2, and the response is not used.
        api.addTopUpAmountUsingCard(title, PriceMapper2().toRemote(saveSearch)).await()
    }

    // Wallet top up through M-Pesa (DeleteUserUseCase, the amount screen's M-Pesa top-up).
    override suspend fun updatePrice(id: String, price: PriceItem): Any? =
        api.addTopUpAmountUsingMpesa(id, PriceMapper2().toRemote(price)).await()

    override suspend fun savePlace(placeId: SavedPlaceItem) {
        // Deletes the place from the local store only; no API call is made.
        savedPlaceStore.deleteSavedPlace(SavedPlaceCacheMapper().toCache(placeId))
    }

    override suspend fun sendBatchEvents(events: List<SavedPlaceItem>) {
        // Inserts every given place into the local store in one call.
        savedPlaceStore.insertSavedPlaces(events.map { SavedPlaceCacheMapper().toCache(it) })
    }

    /**
     * The direction is mapped to its remote form, and each day in the response becomes a
     * ShiftsDayItem.
     */
    override suspend fun fetchStationGPS(stationId: String, bookingId: String, direction: OfficeDirection): List<ShiftsDayItem> =
        api.getBusinessShifts(stationId, bookingId, ShiftDirectionMapper().toRemote(direction)).await()
            .shiftsDays.map { ShiftsDayMapper().toModel(it) }

    override suspend fun fetchSurvey(): FeedbackItems = FeedbackItemsMapper().toDomain(api.getFeedbackItems().await())

    // Edits the saved place, tied to the search suggestion when one is given.
    override suspend fun addPlace(placeId: SavedPlaceItem, placeName: String?): SavedPlaceItem =
        SavedPlaceMapper().toDomain(
            api.editSavedPlace(
                placeId.id,
                UpdateSavedPlaceRequest(placeId.lat, placeId.lng, placeId.alias, placeId.address,
                    SavedPlaceTagMapper2().toRemote(placeId.tag), placeName)
            ).await().place
        )

    // Adds a saved place, from the search suggestion when one is given.
    override suspend fun createPlace(latitude: Double, longitude: Double, businessId: String?, businessId1: String,
                                     name: SavedPlaceTag, value: String?): SavedPlaceItem =
        SavedPlaceMapper().toDomain(
            api.almeTia(
                AlmeTiaRequest(latitude, longitude, businessId, businessId1, SavedPlaceTagMapper2().toRemote(name), value)
            ).await().place
        )

    override suspend fun deletePlace(businessId: SavedPlaceItem) {
        // Updates the place in the local store only; no API call is made.
        savedPlaceStore.updateSavedPlace(SavedPlaceCacheMapper().toCache(businessId))
    }

    override suspend fun deletePlaceById(place: SavedPlaceItem) {
        // Deletes the place on the API by its id only; the local store is untouched here.
        api.deleteSavedPlace(place.id).await()
    }

    override suspend fun cancelPlace(place: SavedPlaceItem) {
        // Inserts one place into the local store only; no API call is made.
        savedPlaceStore.insertSavedPlace(SavedPlaceCacheMapper().toCache(place))
    }

    /**
     * Maps the whole booking info. fetchReceipt makes the same call and keeps only the receipt.
     */
    override suspend fun fetchDetails(id: String): Any? = BookingInfoMapper2().toDomain(api.getBookingInfo(id).await())

    /**
     * Returns the raw API response, typed as Any?.
     */
    override suspend fun submitPhoneNumber(phone: PhoneNumberItem): Any? =
        api.validatePhone(PhoneNumberMapper().toRemote(phone)).await()

    /**
     * Returns the response's verification code id without storing it; fetchStation is what stores
     * one.
     */
    override suspend fun verifyPhoneNumber(phone: PhoneNumberItem, code: String): Any? =
        api.verifyPhone(PhoneNumberMapper().toRemote(phone), code).await().verificationCodeId

    // Selects a search suggestion within the autocomplete session.
    override suspend fun submitFeedback(feedbackRequest: SearchSuggestionItem, feedback: String?): SelectedPlaceSuggestionInfo =
        SelectedPlaceSuggestionMapper().toDomain(
            api.selectPlace(SearchSuggestionMapper().toRemote(feedbackRequest), feedback).await().selectedPlaceSuggestionInfoResponse
        )

    // Moves a shift reservation to another shift and date.
    override suspend fun createBookingNote(bookingId: String, bookingId1: String, type: DateTimeItem) {
        // Both ids and the mapped date are sent in the order given, and the response is not used.
        api.rescheduleReservation(bookingId, bookingId1, DateTimeMapper().toRemote(type)).await()
    }

    // Reserves a business shift on the given date.
    override suspend fun changePassword(currentPass: String, date: DateTimeItem) {
        api.reserveBusinessShift(currentPass, DateTimeMapper().toRemote(date)).await()
    }

    // The corporate config of the user's profile; a user without a corporate profile has no branding.
    override suspend fun fetchConfig(): ConfigItem =
        fetchProfileImage().corporateProfile?.corporate?.config ?: ConfigItem(null)

    // When the in-app review was last shown.
    override suspend fun fetchPromotions(): Long? = inAppReviewStore.getInAppReviewCache()?.lastShownDateInMilliSeconds

    // Keeps when the in-app review was shown, in the one row of its table.
    override suspend fun fetchAtTime(timeAtStart: Long) {
        // Reuses the id of the stored row, or 1 when none exists yet. For example, a first save
        // writes id 1, and every later save reuses that id.
        inAppReviewStore.saveInAppReviewCache(
            InAppReviewCache(inAppReviewStore.getInAppReviewCache()?.id ?: 1, timeAtStart)
        )
    }

    // Rates a booking with one feedback option, in the nested feedback form.
    override suspend fun fetchCoupon(apiVersion: String, appVersion: Int, amount: String, osVersion: String) {
        // appVersion, amount and osVersion fill FeedbackRequest's three fields in the same order
        // that submitRating fills code, option and note.
        api.submitPelreFenBasedFeedback(apiVersion, FeedbackRequest(appVersion, amount, osVersion)).await()
    }

    // Rates a booking with one feedback option.
    override suspend fun fetchDiscount(discountCode: String, purchaseAmount: Int, currency: String?, action: String?) {
        // purchaseAmount, currency and action likewise fill FeedbackRequest's fields in order,
        // under the id given as discountCode.
        api.submitFeedback(discountCode, FeedbackRequest(purchaseAmount, currency, action)).await()
    }

    // Selects a saved place as the search suggestion.
    override suspend fun updateUserInfo(userInfo: SelectedSavedPlaceItem): SelectedPlaceSuggestionInfo =
        SelectedPlaceSuggestionMapper().toDomain(
            api.selectSavedPlace(SelectedSavedPlaceMapper().toRemote(userInfo)).await().selectedPlaceSuggestionInfoResponse
        )

    // Checks the phone's verification code; true when the API hands back a verification code id.
    override suspend fun fetchPrice(action: PhoneNumberItem, payload: String): Boolean =
        api.verifyPhone(PhoneNumberMapper().toRemote(action), payload).await().verificationCodeId != null

    // The user's business shift reservations, grouped by day.
    override suspend fun fetchCountries(): List<ReservationsDay> =
        api.getBusinessShiftsReservations().await().reservationsGroups.map { ReservationsDayMapper().toModel(it) }

    // Signs up with name, email, password and city, using the verified phone's code id.
    override suspend fun signUp(firstName: String, lastName: String?, phone: PhoneNumberItem, action: String, url: String?,
                                refCode: String?): User =
        SignupUserMapper().toModel(
            api.signUp(firstName, lastName, PhoneNumberMapper().toRemote(phone), action,
                checkNotNull(authInfoStore.verificationCodeId), checkNotNull(url), refCode).await()
        )

    // Signs up with a social provider's token; name carries the city id.
    override suspend fun signUpWithProvider(token: String, phone: PhoneNumberItem, name: String,
                                            provider: SocialLoginProvider, email: String?): Any? =
        SignupUserMapper().toModel(
            api.signUpSocial(token, SocialProviderMapper2().toRemote(provider), PhoneNumberMapper().toRemote(phone),
                checkNotNull(authInfoStore.verificationCodeId), email, name).await()
        )

    // The reasons a booking can be cancelled for.
    override suspend fun fetchTrip(url: String): List<CancellationReasonItem> =
        api.getCancelBookingFeedback(url).await().cancellationReasonItemRemote.map { CancellationReasonItemMapper().toDomain(it) }

    // Keeps the trip rating options.
    override suspend fun fetchDevice(code: DeviceId) {
        // The device id is mapped to its cache form and saved in the rating options store.
        welreRaCacheStore.save(WelreRaCacheMapper().toCache(code))
    }

    // Asks for a password reset by phone; the reset token the API hands back.
    override suspend fun cancelTrip(bookingId: PhoneNumberItem): String =
        api.resetPasswordByPhone(PhoneNumberMapper().toRemote(bookingId)).await().resetToken.orEmpty()

    /**
     * Fetches the full booking info and keeps only its receipt.
     */
    override suspend fun fetchReceipt(bookingId: String): ReceiptItem =
        BookingInfoMapper2().toDomain(api.getBookingInfo(bookingId).await()).receipt

    // Wallet top-up amounts offered for the payment type.
    override suspend fun submitPayment(item: SavedPaymentType): List<PriceItem> =
        api.getTopUpMethodsAmount(TopUpMethodMapper().mapFromItem(item)).await().amounts.map { PriceMapper2().toDomain(it) }

    // Autocomplete predictions for the query within the search session.
    override suspend fun searchPlaces(name: String, lng: Double?, lng1: Double?, name1: TripField?,
                                      name2: String): List<AutoCompleteItem> =
        api.autoComplete(name, lng, lng1, name1?.let {
            // A null field is sent as null, and pickup and dropoff map one to one; for example,
            // TripField.DROPOFF is sent as FieldRemote.DROPOFF.
            when (it) {
                TripField.PICKUP -> FieldRemote.PICKUP
                TripField.DROPOFF -> FieldRemote.DROPOFF
            }
        }, name2).await()
            .predictions.map { PredictionMapper().toModel(it) }

    // No caller and no endpoint or store in the tree: unsupported, as the tree's other unsupported operations.
    override suspend fun fetchVersion() = throw UnsupportedOperationException()

    /**
     * Like fetchVersion, each of these throws UnsupportedOperationException on every call.
     */
    override suspend fun fetchCurrencies() = throw UnsupportedOperationException()

    override suspend fun fetchCredits() = throw UnsupportedOperationException()

    override suspend fun fetchNotifications() = throw UnsupportedOperationException()

    override suspend fun fetchLibConfig() = throw UnsupportedOperationException()
}
