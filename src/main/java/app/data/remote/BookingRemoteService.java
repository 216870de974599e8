/*
 * Suspend-style remote calls for trip quotes, searches, bookings, rebookings, subscriptions,
 * cancellations, receipts and feedback. Each method takes a Kotlin Continuation last and returns
 * Object, which by coroutine convention is either the result or the suspension marker, so Java
 * callers must drive it through a coroutine. Several calls identify the user by userID plus token
 * and the booking by bookingID.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;

import app.model2.Coordinates;
import app.model2.DateTimeItem;
import app.model2.ScheduleViewMode;
import app.model2.SearchRadiusExperimentItem;
import app.model2.SelectedPlace;
import app.model2.TravelMode;

import java.util.List;

public interface BookingRemoteService {

    Object fetchTripQuote(SelectedPlace origin, SelectedPlace destination, DateTimeItem dateItem, Continuation continuation);

    Object fetchBookingStatus(String userID, String token, String bookingID, Continuation continuation);

    Object fetchPaymentMethods(String userID, String token, String bookingID, Continuation continuation);

    Object fetchTripDetails(String userID, String token, String bookingID, Continuation continuation);

    Object fetchReceipt(String bookingID, Continuation continuation);

    Object sendFeedback(String bookingID, String feedback, String userID, Continuation continuation);

    Object updateBooking(ScheduleViewMode scheduleViewMode, SelectedPlace origin, SelectedPlace destination, DateTimeItem dateItem, Continuation continuation);

    Object cancelTrip(String userID, String token, String bookingID, Continuation continuation);

    Object searchTrips(SelectedPlace origin, SelectedPlace destination, SearchRadiusExperimentItem radius, Continuation continuation);

    /**
     * Seats is a primitive int here, while the subscription call takes boxed Integer values that
     * may be null.
     */
    Object bookTrip(SelectedPlace origin, SelectedPlace destination, String userID, String token, int seats, DateTimeItem dateItem, DateTimeItem returnDateItem, String language, TravelMode mode, Coordinates coordinates, SearchRadiusExperimentItem radius, Continuation continuation);

    /**
     * Days travel as string lists, and the radius as a String next to a separate long maxRadius.
     */
    Object createSubscription(String userID, SelectedPlace origin, SelectedPlace destination, String language, String token, List<String> days, List<String> returnDay, Integer seats, Integer rebook, String radius, long maxRadius, String autoCancel, DateTimeItem dateItem, Continuation continuation);

    /**
     * Same arguments as bookTrip, with an extra rebookDateItem after returnDateItem.
     */
    Object rebookTrip(SelectedPlace origin, SelectedPlace destination, String userID, String token, int seats, DateTimeItem dateItem, DateTimeItem returnDateItem, DateTimeItem rebookDateItem, String language, TravelMode mode, Coordinates coordinates, SearchRadiusExperimentItem radius, Continuation continuation);
}
