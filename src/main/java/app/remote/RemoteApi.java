/*
 * Declares the remote operations the app calls for booking, tickets, payments, profile,
 * subscriptions, notifications, trip search and account actions. Every method except
 * buildEndpointUrl is a Kotlin suspend function seen from Java: it takes a Continuation last and
 * returns Object, which is either the result or the coroutine suspension marker. buildEndpointUrl
 * instead returns an RxJava Observable and may throw URISyntaxException. From Kotlin these are
 * plain suspend calls; Java callers must supply the Continuation themselves.
 */
package app.remote;

import kotlin.coroutines.Continuation;

import io.reactivex.Observable;

import app.model2.BookingAction;
import app.model2.BookingMode;
import app.model2.Coordinates;
import app.model2.PaymentMethodItem;
import app.model2.RouteItem;
import app.model2.SelectedPlace;
import app.model2.SelectedPlaceSuggestionInfo;
import app.model2.TravelMode;
import app.model2.Trip;
import cymevan.TravelFareDetailsConfigItem;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public interface RemoteApi {

    /**
     * The raw Observable leaves the emitted type to the implementation, and the checked
     * URISyntaxException must be caught or rethrown by Java callers.
     */
    Observable buildEndpointUrl(String country, String operatorCode, boolean forOTASystem, boolean forSaas) throws URISyntaxException;

    Object requestOtp(String phoneNumber, Trip.TripType countryCallingCode, String email, String fName, String lName, Continuation $completion);

    Object submitRequest(RouteItem route, Continuation $completion);

    /**
     * Takes sixteen positional arguments, and several neighbouring Strings can be swapped without
     * a compile error, so keep the declared order when calling.
     */
    Object createBooking(String type, String promoCode, String otp, String accessToken, int amount, String scheduleID, String beaconId, String userName, Map cartCustomSafetyEvents, List stopItems, TravelFareDetailsConfigItem fareDetailsConfigItem, String paymentMethodId, Coordinates estimatedEndLocation, String fcmToken, String platformId, Continuation $completion);

    Object cancelBooking(String ticketHashCode, String cancellationCode, String action, Continuation $completion);

    Object getProfile(String profileHashCode, Continuation $completion);

    Object updateLocation(String ticketId, SelectedPlace pickup, SelectedPlace dropoff, String bookingId, String stopId, TravelMode pickupTravelMode, TravelMode dropoffTravelMode, Continuation $completion);

    /**
     * Arguments bind by position and type, so the second argument must be a Trip.TripType whatever
     * its parameter name suggests.
     */
    Object getPaymentStatus(String bookingId, Trip.TripType method, Continuation $completion);

    Object addPaymentMethod(String date, String media_type, String cardDetails, String userName, BookingAction verb, Continuation $completion);

    Object getWallet(String paymentMethodHashCode, Continuation $completion);

    Object getTickets(String ticketHashCode, Continuation $completion);

    Object getSubscriptions(String subscriptionToken, Continuation $completion);

    Object updateTicket(String tripId, Trip.TripType topic, String deviceId, String subscriptionStatus, int feedback, String login, String versionName, String platformId, Continuation $completion);

    /**
     * Arguments bind by position: the third and fourth take SelectedPlace values and the last two
     * take TravelMode values, regardless of their names.
     */
    Object updateBooking(String tripId, Trip.TripType representation2, SelectedPlace status, SelectedPlace feedback, String notes, String feedbackRating, TravelMode version, TravelMode platformId, Continuation $completion);

    Object changePassword(String record, String name, String status, Continuation $completion);

    Object getNotifications(String userId, Continuation $completion);

    /**
     * The vouchers List is raw, so its element type is not checked at compile time.
     */
    Object createSubscription(String currentGateway, String merchant_data, String summary, String paymentOrderId, String isSubmitted, int amount, List vouchers, Continuation $completion);

    /**
     * The Map and List parameters are raw, and the argument types alternate among String,
     * Trip.TripType, PaymentMethodItem, Coordinates, BookingMode and SelectedPlaceSuggestionInfo,
     * so follow the declared order exactly.
     */
    Object searchTrips(String startLng, String startLat, Trip.TripType startTime, String itemHashCode, String endTime, String p, int minimumCount, int radiusInMeters, PaymentMethodItem paymentMethodId, String originCoordinate, Coordinates scheduleId, BookingMode goingMode, String selectedPlaceUUID, SelectedPlaceSuggestionInfo endCoordinates, Map numberOfPassengers, List selectedPlaceSuggestionInfo, Continuation $completion);

    /**
     * Takes only the Continuation, so any session details must come from state held by the
     * implementation.
     */
    Object logout(Continuation $completion);

    Object checkEligibility(String p, BookingAction extras, Continuation $completion);

    Object deleteAccount(String date, Continuation $completion);
}
