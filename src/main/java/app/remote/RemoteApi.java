package app.remote;

import Pe.d_2;

import e6.n_2;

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

/**
 * Suspend-style remote calls: each method takes a completion continuation as its last argument and
 * returns Object, either the result or a suspension marker.
 */
public interface RemoteApi {

    /**
     * Throws URISyntaxException when the country or operator code cannot form a valid address; the
     * two flags pick the target system.
     */
    n_2 buildEndpointUrl(String country, String operatorCode, boolean forOTASystem, boolean forSaas) throws URISyntaxException;

    Object requestOtp(String phoneNumber, Trip.TripType countryCallingCode, String email, String fName, String lName, d_2 $completion);

    Object submitRequest(RouteItem route, d_2 $completion);

    /**
     * Amount is an int, so callers must pass it in the unit the server expects, without fractions.
     */
    Object createBooking(String type, String promoCode, String otp, String accessToken, int amount, String scheduleID, String beaconId, String userName, Map cartCustomSafetyEvents, List stopItems, TravelFareDetailsConfigItem fareDetailsConfigItem, String paymentMethodId, Coordinates estimatedEndLocation, String fcmToken, String platformId, d_2 $completion);

    Object cancelBooking(String ticketHashCode, String cancellationCode, String action, d_2 $completion);

    Object getProfile(String profileHashCode, d_2 $completion);

    Object updateLocation(String ticketId, SelectedPlace pickup, SelectedPlace dropoff, String bookingId, String stopId, TravelMode pickupTravelMode, TravelMode dropoffTravelMode, d_2 $completion);

    Object getPaymentStatus(String bookingId, Trip.TripType method, d_2 $completion);

    Object addPaymentMethod(String date, String media_type, String cardDetails, String userName, BookingAction verb, d_2 $completion);

    Object getWallet(String paymentMethodHashCode, d_2 $completion);

    Object getTickets(String ticketHashCode, d_2 $completion);

    Object getSubscriptions(String subscriptionToken, d_2 $completion);

    Object updateTicket(String tripId, Trip.TripType topic, String deviceId, String subscriptionStatus, int feedback, String login, String versionName, String platformId, d_2 $completion);

    Object updateBooking(String tripId, Trip.TripType representation2, SelectedPlace status, SelectedPlace feedback, String notes, String feedbackRating, TravelMode version, TravelMode platformId, d_2 $completion);

    Object changePassword(String record, String name, String status, d_2 $completion);

    Object getNotifications(String userId, d_2 $completion);

    Object createSubscription(String currentGateway, String merchant_data, String summary, String paymentOrderId, String isSubmitted, int amount, List vouchers, d_2 $completion);

    /**
     * Coordinates arrive as strings here, so callers format them before the call; radius is in
     * meters.
     */
    Object searchTrips(String startLng, String startLat, Trip.TripType startTime, String itemHashCode, String endTime, String p, int minimumCount, int radiusInMeters, PaymentMethodItem paymentMethodId, String originCoordinate, Coordinates scheduleId, BookingMode goingMode, String selectedPlaceUUID, SelectedPlaceSuggestionInfo endCoordinates, Map numberOfPassengers, List selectedPlaceSuggestionInfo, d_2 $completion);

    /**
     * Takes no arguments beyond the continuation, so the session is implied by the client.
     */
    Object logout(d_2 $completion);

    Object checkEligibility(String p, BookingAction extras, d_2 $completion);

    Object deleteAccount(String date, d_2 $completion);
}
