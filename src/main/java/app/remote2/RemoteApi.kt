package app.remote2

import app.model2.BookingInfoItem
import app.model2.Coordinates
import app.model2.DateTimeItem
import app.model2.ForgotPasswordItem
import app.model2.LanguageItem
import app.model2.OfficeDirection
import app.model2.PhoneNumberItem
import app.model2.PriceItem
import app.model2.SavedPaymentType
import app.model2.SavedPlaceItem
import app.model2.SavedPlaceItem.SavedPlaceTag
import app.model2.SearchSuggestionItem
import app.model2.SearchSuggestionItem.TripField
import app.model2.SelectedSavedPlaceItem
import app.model2.ShareChannel
import app.model2.SocialLoginProvider
import app.model2.UpdateBusinessProfileRequestItem
import app.model2.User
import app.model2.UserInfoItem
import app.model2.WalletItem
import io.galvito.remote.api.models.requests.CancelBookingFeedbackRequest
import io.galvito.remote.api.models.requests.ResetPasswordRequest
import java.io.IOException
import ratingoptions.DeviceId

interface RemoteApi {

    /**
     * Outcome of a wallet load: either the fetched wallet item or the exception that stopped it,
     * so callers can branch without try/catch.
     */
    sealed class LoadResult {
        data class Data(val item: WalletItem) : LoadResult()
        data class Error(val exception: Exception) : LoadResult()
    }

    fun isLoggedIn(): Boolean

    fun hasPendingRequest(): Boolean
    fun setUserInfo(userInfo: UserInfoItem?)
    fun clearSession()

    /**
     * Declared so Java callers are also made to handle IOException; Kotlin callers are not forced
     * to catch it.
     */
    @Throws(IOException::class)
    suspend fun fetchConfig(): ConfigItem

    suspend fun fetchStatus(): StatusItem

    suspend fun fetchHistory()

    suspend fun fetchPromotions(): PromotionsItem

    /**
     * Coordinates are passed as Int, not Double, so callers must convert them before the call.
     */
    suspend fun fetchNearby(lat: Int, lng: Int, destination: String?): NearbyItem

    suspend fun fetchAtTime(timeAtStart: Long): AtTimeItem

    suspend fun fetchInsurance(): InsuranceItem

    suspend fun fetchCarDetails(carId: String): CarDetailsItem

    suspend fun fetchSupport(): BookingInfoItem?

    suspend fun fetchRequest(phone: ForgotPasswordItem): RequestItem

    suspend fun updatePlace(businessId: String, businessId1: SocialLoginProvider): StatusItem

    suspend fun fetchRoutes(routeId: Int, stationId: Int, routeName: String?): RoutesItem

    suspend fun fetchBookingDetails(bookingId: String): BookingDetailsItem

    suspend fun createBookingNote(bookingId: String, bookingId1: String, type: DateTimeItem): StatusItem

    suspend fun deleteBooking(bookingId: String): StatusItem

    suspend fun fetchOffers(): List<LanguageItem>

    suspend fun fetchCoupon(apiVersion: String, appVersion: Int, amount: String, osVersion: String): StatusItem

    /**
     * Null means no user info is available, so callers must handle the absent case.
     */
    suspend fun fetchUserInfo(): UserInfoItem?

    suspend fun updateUserInfo(userInfo: SelectedSavedPlaceItem): StatusItem

    suspend fun fetchSettings(): SettingsItem

    suspend fun saveSettings(settings: BookingInfoItem): StatusItem

    suspend fun setMarketingConsent(consent: Boolean): StatusItem

    suspend fun fetchPrice(action: PhoneNumberItem, payload: String): PriceItem

    suspend fun fetchDiscount(discountCode: String, purchaseAmount: Int, currency: String, action: String): DiscountItem

    suspend fun sendOtp(phone: LanguageItem): StatusItem

    suspend fun fetchCountries(): CountriesItem

    /**
     * refCode defaults to null, so callers without a referral code can leave it out.
     */
    suspend fun signUp(firstName: String, lastName: String, phone: PhoneNumberItem, action: String, url: String?,
                       refCode: String? = null): StatusItem

    suspend fun fetchVersion(): VersionsItem

    suspend fun sendReport(report: User.AuthenticationInfo): StatusItem

    /**
     * The response is nullable, so callers must handle an absent result.
     */
    suspend fun resetPassword(phone: PhoneNumberItem, token: String,
                              method: ResetPasswordRequest.ResetMethod): ResetPasswordResponse?

    suspend fun changePassword(currentPass: String, date: DateTimeItem): StatusItem

    suspend fun fetchCities(): CitiesItem

    /**
     * Returns null when there is no user info; LegalConfigUseCase treats that as a missing city
     * id.
     */
    suspend fun getUserInfo(): UserInfoItem?

    suspend fun fetchTrip(url: String): TripItem

    suspend fun updateTrip(status: PhoneNumberItem, theError: ShareChannel): TripItem

    suspend fun estimateFare(fare: PhoneNumberItem, action: ShareChannel): EstimateFareItem

    suspend fun requestRide(items: Coordinates): StatusItem

    suspend fun updateRide(updateUserInfo: String, items: Coordinates): StatusItem

    suspend fun fetchStation(routeId: String): StationItem

    /**
     * Unlike the other mutations, this may return null instead of a status.
     */
    suspend fun cancelBooking(bookingId: String, phone: CancelBookingFeedbackRequest): StatusItem?

    suspend fun fetchLocale(code: String): LocaleItem

    suspend fun fetchLanguages(): LanguagesItem

    suspend fun fetchCurrencies(): CurrenciesItem

    suspend fun fetchDevice(code: DeviceId): DeviceItem

    suspend fun setDefaultPlace(businessId: String, businessId1: SocialLoginProvider): StatusItem

    suspend fun cancelTrip(bookingId: PhoneNumberItem): StatusItem

    suspend fun fetchTripStatus(agent: PhoneNumberItem, status: String): TripStatusItem

    suspend fun fetchReceipt(bookingId: String): ReceiptItem

    suspend fun fetchLogs(): LogsItem

    /**
     * Not suspending, so it must answer from local state without a network call.
     */
    fun getSessionState(): User.AuthenticationInfo?

    suspend fun submitRating(bookingId: String, code: Int, options: List<String>, note: String): StatusItem

    suspend fun fetchOrders(): LanguageItem?

    suspend fun fetchCurrentUser(): BookingInfoItem?

    suspend fun fetchWallet(): WalletItem

    suspend fun fetchCredits(): StatusItem

    suspend fun fetchPaymentMethods(): PaymentDetailsItem

    suspend fun submitPayment(item: SavedPaymentType): StatusItem

    suspend fun fetchNotifications(): NotificationsItem

    suspend fun fetchProfileImage(): UserInfoItem

    suspend fun updateEmail(text: String, name: UpdateBusinessProfileRequestItem): StatusItem

    suspend fun fetchBadge(id: String): BadgeItem

    suspend fun fetchAccount(id: String): AccountItem

    suspend fun updateAddress(title: String, saveSearch: PriceItem): StatusItem

    suspend fun savePlace(placeId: SavedPlaceItem): StatusItem

    suspend fun fetchHome(): HomeItem

    suspend fun fetchFaq()

    /**
     * The two Double coordinates and the field are nullable, so a search may be sent without a
     * position.
     */
    suspend fun searchPlaces(name: String, lng: Double?, lng1: Double?, name1: TripField?,
                             name2: String): ApiResult

    suspend fun fetchStationGPS(stationId: String, bookingId: String, direction: OfficeDirection): StationItem

    suspend fun fetchSurvey(): SurveyItem

    suspend fun submitFeedback(feedbackRequest: SearchSuggestionItem, feedback: String): StatusItem

    suspend fun fetchLibConfig(): LibConfig

    /**
     * Returns Unit, so callers only learn of a failure through an exception.
     */
    suspend fun sendBatchEvents(events: List<String>)

    suspend fun addPlace(placeId: SavedPlaceItem, placeName: String): StatusItem

    suspend fun createPlace(latitude: Double, longitude: Double, businessId: String, businessId1: String,
                            name: SavedPlaceTag, value: String?): StatusItem

    suspend fun deletePlace(businessId: SavedPlaceItem): StatusItem

    suspend fun deletePlaceById(place: SavedPlaceItem): StatusItem

    suspend fun cancelPlace(place: SavedPlaceItem): StatusItem

    /**
     * These return Any?, so callers must cast the result themselves.
     */
    suspend fun fetchDetails(id: String): Any?

    suspend fun submitPhoneNumber(phone: PhoneNumberItem): Any?

    suspend fun verifyPhoneNumber(phone: PhoneNumberItem, code: String): Any?

    suspend fun signUpWithProvider(token: String, phone: PhoneNumberItem, name: String,
                                   provider: SocialLoginProvider, email: String): Any?

    suspend fun updatePrice(id: String, price: PriceItem): Any?

    sealed class PlaceChange {

        // The place is private, so these classes only tell which kind of change happened; the
        // place can still be seen through equality and toString.
        data class Added(private val place: SavedPlaceItem) : PlaceChange()

        data class Removed(private val place: SavedPlaceItem) : PlaceChange()

        data class Changed(private val place: SavedPlaceItem) : PlaceChange()

    }
}
