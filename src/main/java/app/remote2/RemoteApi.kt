/*
 * Declares the app's remote and session operations as one interface, with two sealed result types
 * nested inside. Five members are plain functions for session checks and session state. The rest
 * are suspend functions, so they must be called from a coroutine or from another suspend function.
 * Results are mostly app.model2 items. However, fetchSettings returns a ReceiveChannel and
 * fetchPaymentMethods returns an Observable, so their values arrive over time after the call has
 * returned.
 */
package app.remote2

import app.model2.AutoCompleteItem
import app.model2.BookingInfoItem
import app.model2.CancellationReasonItem
import app.model2.ConfigItem
import app.model2.FeedbackItems
import app.model2.ListBookingsItem
import app.model2.Coordinates
import app.model2.DateTimeItem
import app.model2.ForgotPasswordItem
import app.model2.LanguageItem
import app.model2.LocationAwareSavedPlaceItem
import app.model2.OfficeDirection
import app.model2.PhoneNumberItem
import app.model2.PriceItem
import app.model2.ReceiptItem
import app.model2.ReservationsDay
import app.model2.SavedPaymentType
import app.model2.SavedPlaceItem
import app.model2.SavedPlaceItem.SavedPlaceTag
import app.model2.SearchSuggestionItem
import app.model2.SearchSuggestionItem.TripField
import app.model2.SelectedPlaceSuggestionInfo
import app.model2.SelectedSavedPlaceItem
import app.model2.ShiftsDayItem
import app.model2.ShareChannel
import app.model2.SocialLoginProvider
import app.model2.UpdateBusinessProfileRequestItem
import app.model2.UpdateEmailResponseItem
import app.model2.User
import app.model2.UserInfoItem
import app.model2.UserReferOptions
import app.model2.WalletItem
import io.galvito.remote.api.models.requests.CancelBookingFeedbackRequest
import io.galvito.remote.api.models.requests.ResetPasswordRequest
import io.reactivex.Observable
import java.io.IOException
import kotlinx.coroutines.channels.ReceiveChannel
import ratingoptions.DeviceId
import retrofit2.Response

interface RemoteApi {

    /**
     * Outcome of loading a wallet: either the loaded WalletItem or the Exception that stopped the
     * load. Because the class is sealed, a when over it is exhaustive with just these two
     * branches.
     */
    sealed class LoadResult {
        data class Loaded(val item: WalletItem) : LoadResult()
        data class Failed(val exception: Exception) : LoadResult()
    }

    /**
     * This function and the three after it do not suspend, so plain non-coroutine code can call
     * them.
     */
    fun isLoggedIn(): Boolean

    fun hasPendingRequest(): Boolean
    /**
     * The parameter is nullable, so callers may pass null here.
     */
    fun setUserInfo(userInfo: UserInfoItem?)
    fun clearSession()

    @Throws(IOException::class)
    suspend fun fetchConfig(): ConfigItem

    suspend fun fetchStatus()

    suspend fun fetchHistory()

    /**
     * The Long result is nullable, so callers must handle null.
     */
    suspend fun fetchPromotions(): Long?

    suspend fun fetchNearby(lat: Int, lng: Int, destination: String?): ListBookingsItem

    suspend fun fetchAtTime(timeAtStart: Long)

    suspend fun fetchInsurance(): Boolean

    suspend fun fetchCarDetails(carId: String)

    suspend fun fetchSupport(): BookingInfoItem?

    suspend fun fetchRequest(phone: ForgotPasswordItem)

    /**
     * Takes the same String and SocialLoginProvider pair as setDefaultPlace, but returns a User
     * instead of a raw Response.
     */
    suspend fun updatePlace(businessId: String, businessId1: SocialLoginProvider): User

    suspend fun fetchRoutes(routeId: Int, stationId: Int, routeName: String?): ListBookingsItem

    suspend fun fetchBookingDetails(bookingId: String): UpdateEmailResponseItem

    suspend fun fetchRoute(userId: String)

    suspend fun createBookingNote(bookingId: String, bookingId1: String, type: DateTimeItem)

    suspend fun deleteBooking(bookingId: String): app.model2.DeductionFeesItem

    suspend fun fetchOffers(): List<LanguageItem>

    suspend fun fetchCoupon(apiVersion: String, appVersion: Int, amount: String, osVersion: String)

    suspend fun fetchUserInfo(): BookingInfoItem?

    suspend fun updateUserInfo(userInfo: SelectedSavedPlaceItem): SelectedPlaceSuggestionInfo

    /**
     * Returns a ReceiveChannel, so callers receive BookingInfoItem values, which may be null, one
     * at a time as they are sent, instead of in a single return.
     */
    suspend fun fetchSettings(): ReceiveChannel<BookingInfoItem?>

    suspend fun saveSettings(settings: BookingInfoItem)

    suspend fun setMarketingConsent(consent: Boolean)

    suspend fun fetchPrice(action: PhoneNumberItem, payload: String): Boolean

    suspend fun fetchDiscount(discountCode: String, purchaseAmount: Int, currency: String?, action: String?)

    suspend fun sendOtp(phone: LanguageItem)

    suspend fun fetchCountries(): List<ReservationsDay>

    /**
     * refCode defaults to null, so callers may leave it out. lastName and url are nullable as
     * well.
     */
    suspend fun signUp(firstName: String, lastName: String?, phone: PhoneNumberItem, action: String, url: String?,
                       refCode: String? = null): User

    suspend fun fetchVersion()

    suspend fun sendReport(report: User.AuthenticationInfo)

    /**
     * The ResetPasswordRequest.ResetMethod argument selects how the reset is done, and the result
     * is a Boolean.
     */
    suspend fun resetPassword(phone: PhoneNumberItem, token: String,
                              method: ResetPasswordRequest.ResetMethod): Boolean

    suspend fun changePassword(currentPass: String, date: DateTimeItem)

    suspend fun fetchCities(): UserReferOptions

    /**
     * The result is nullable. LegalConfigUseCase treats a null result, or a missing city, as
     * NoCityIdException.
     */
    suspend fun getUserInfo(): UserInfoItem?

    suspend fun fetchTrip(url: String): List<CancellationReasonItem>

    suspend fun updateTrip(status: PhoneNumberItem, theError: ShareChannel)

    suspend fun estimateFare(fare: PhoneNumberItem, action: ShareChannel)

    suspend fun requestRide(items: Coordinates?): List<LocationAwareSavedPlaceItem>

    suspend fun updateRide(updateUserInfo: String, items: Coordinates?)

    suspend fun fetchStation(routeId: String)

    suspend fun cancelBooking(bookingId: String, phone: CancelBookingFeedbackRequest)

    suspend fun fetchLocale(code: String)

    suspend fun fetchLanguages(): String?

    suspend fun fetchCurrencies()

    suspend fun fetchDevice(code: DeviceId)

    /**
     * Unlike most calls here, this returns the retrofit Response itself. The caller gets the HTTP
     * status code and headers along with a Unit body, rather than only a parsed item.
     */
    suspend fun setDefaultPlace(businessId: String, businessId1: SocialLoginProvider): Response<Unit>

    suspend fun cancelTrip(bookingId: PhoneNumberItem): String

    suspend fun fetchTripStatus(agent: PhoneNumberItem, status: String)

    suspend fun fetchReceipt(bookingId: String): ReceiptItem

    suspend fun fetchLogs(): List<SavedPlaceItem>

    /**
     * Reads the session's authentication info without suspending. Null is a permitted answer.
     */
    fun getSessionState(): User.AuthenticationInfo?

    suspend fun submitRating(bookingId: String, code: Int, options: List<String>, note: String)

    suspend fun fetchOrders(): LanguageItem?

    suspend fun fetchCurrentUser(): BookingInfoItem?

    suspend fun fetchWallet(): WalletItem

    suspend fun fetchCredits()

    /**
     * A suspend call that returns an RxJava Observable. Loaded or Failed values arrive through a
     * subscription after the call has returned.
     */
    suspend fun fetchPaymentMethods(): Observable<LoadResult>

    suspend fun submitPayment(item: SavedPaymentType): List<PriceItem>

    suspend fun fetchNotifications()

    suspend fun fetchProfileImage(): UserInfoItem

    suspend fun updateEmail(text: String, name: UpdateBusinessProfileRequestItem)

    suspend fun fetchBadge(id: String)

    /**
     * The return type is a remote-layer response class written with its full package name. Most
     * calls here return app.model2 items instead.
     */
    suspend fun fetchAccount(id: String): io.galvito.remote.api.models.responses.ShareTripTokenRemote

    suspend fun updateAddress(title: String, saveSearch: PriceItem)

    suspend fun savePlace(placeId: SavedPlaceItem)

    suspend fun fetchHome()

    suspend fun fetchFaq()

    /**
     * lng and lng1 are nullable Doubles and name1 is a nullable TripField, while name and name2
     * are required Strings.
     */
    suspend fun searchPlaces(name: String, lng: Double?, lng1: Double?, name1: TripField?,
                             name2: String): List<AutoCompleteItem>

    suspend fun fetchStationGPS(stationId: String, bookingId: String, direction: OfficeDirection): List<ShiftsDayItem>

    suspend fun fetchSurvey(): FeedbackItems

    suspend fun submitFeedback(feedbackRequest: SearchSuggestionItem, feedback: String?): SelectedPlaceSuggestionInfo

    suspend fun fetchLibConfig()

    suspend fun sendBatchEvents(events: List<SavedPlaceItem>)

    suspend fun addPlace(placeId: SavedPlaceItem, placeName: String?): SavedPlaceItem

    /**
     * latitude and longitude are required, while businessId and value may be null. The created
     * SavedPlaceItem is returned.
     */
    suspend fun createPlace(latitude: Double, longitude: Double, businessId: String?, businessId1: String,
                            name: SavedPlaceTag, value: String?): SavedPlaceItem

    suspend fun deletePlace(businessId: SavedPlaceItem)

    suspend fun deletePlaceById(place: SavedPlaceItem)

    suspend fun cancelPlace(place: SavedPlaceItem)

    /**
     * This call and the four after it return Any?, so callers must type-check or cast the result
     * themselves.
     */
    suspend fun fetchDetails(id: String): Any?

    suspend fun submitPhoneNumber(phone: PhoneNumberItem): Any?

    suspend fun verifyPhoneNumber(phone: PhoneNumberItem, code: String): Any?

    suspend fun signUpWithProvider(token: String, phone: PhoneNumberItem, name: String,
                                   provider: SocialLoginProvider, email: String?): Any?

    suspend fun updatePrice(id: String, price: PriceItem): Any?

    sealed class PlaceChange {

        // Each PlaceChange case keeps its SavedPlaceItem in a private property, so code outside
        // the class cannot read the place. The generated equals, hashCode and toString still use
        // it.
        data class Added(private val place: SavedPlaceItem) : PlaceChange()

        data class Removed(private val place: SavedPlaceItem) : PlaceChange()

        // Because PlaceChange is sealed, Added, Removed and Changed are its only cases, and a when
        // over them needs no else branch.
        data class Changed(private val place: SavedPlaceItem) : PlaceChange()

    }
}
