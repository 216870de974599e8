// Working stand-in for the rider app's server (replaces the hosts named in app/di/NetworkModule.kt): a small HTTP server on localhost, JDK com.sun.net.httpserver, keeping in memory what the app sends.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the ApiService endpoints the app's jobs call, answering from what was sent before:
 * countries and cities (put in by the operator under /_admin/...), phone verification codes,
 * users, their bookings and cancellations, cards and the default payment method, the wallet and
 * its top-ups (methods and amounts from the rider's city, "wallet_topup"), Orange vouchers put in under
 * /_admin/vouchers (validated, then redeemed with their PIN into the wallet), the city's referral program
 * ("referral"), a package's payment methods ("payment_methods"), the operator's trip rating options (/_admin/rating_info) and riders' ratings of their ended bookings, the trip a bus runs (its "bus_code"), saved places, commuter package subscriptions, a fully booked trip's notify-me requests, booking ticket files, and a trip
 * search over the trips put in under /_admin/trips (stations by id or within walking distance), the fare of a travel trip's fare class for a seat count. Private trips are priced and requested from the operator's offer in the rider's city ("private_bus"), paid from the wallet or a card. A travel trip is paid through a payment reference (unpaid until a test calls approvePayment) and then booked. Unknown paths and refused requests answer with the
 * error body the app parses (message, error_code). Start: {@code RiderServer [port]} (0 = any).
 */
public final class RiderServer {

  private final HttpServer http;
  private final SecureRandom random = new SecureRandom();
  private final Map<String, JSONObject> countries = new LinkedHashMap<>();
  private final Map<String, JSONObject> cities = new LinkedHashMap<>();
  /** verification id -> {phone, code} */
  private final Map<String, JSONObject> verifications = new LinkedHashMap<>();
  /** verification id -> the user whose phone it verified, until they sign up with it */
  private final Map<String, JSONObject> verifiedUsers = new LinkedHashMap<>();
  /** access token -> user */
  private final Map<String, JSONObject> usersByToken = new LinkedHashMap<>();
  private final Map<String, JSONObject> usersByPhone = new LinkedHashMap<>();
  /** booking id -> booking (with user_id) */
  private final Map<String, JSONObject> bookings = new LinkedHashMap<>();
  /** trip id -> trip as the app parses it (put in by the operator under /_admin/trips) */
  private final Map<String, JSONObject> trips = new LinkedHashMap<>();
  /** payment reference -> a travel trip's payment the app asked for {id, user_id, trip_id, fare_details, paid}; paid only when a test approves it */
  private final Map<String, JSONObject> travelPayments = new LinkedHashMap<>();
  /** package id -> commuter package with its options (put in under /_admin/packages) */
  private final Map<String, JSONObject> packages = new LinkedHashMap<>();
  /** user id -> the user's cards, saved places, wallet and package subscriptions */
  private final Map<String, List<JSONObject>> cards = new LinkedHashMap<>();
  private final Map<String, List<JSONObject>> places = new LinkedHashMap<>();
  private final Map<String, JSONObject> wallets = new LinkedHashMap<>();
  private final Map<String, List<JSONObject>> subscriptions = new LinkedHashMap<>();
  /** user id -> the fully booked trips the rider asked to be told of {trip_id, search_session_id, pickup_station_id} */
  private final Map<String, List<JSONObject>> tripSubscriptions = new LinkedHashMap<>();
  /** voucher code -> the operator's voucher {code, pin, points} (put in under /_admin/vouchers); request id -> validated voucher */
  private final Map<String, JSONObject> vouchers = new LinkedHashMap<>();
  private final Map<String, JSONObject> voucherRequests = new LinkedHashMap<>();
  /** reason id -> the reason a rider may give for cancelling a booking {id, text} (put in under /_admin/cancellation_reasons) */
  private final Map<String, JSONObject> cancellationReasons = new LinkedHashMap<>();
  /** ticket id -> help ticket (with user_id), opened by a help request; its comments, oldest first */
  private final Map<String, JSONObject> tickets = new LinkedHashMap<>();
  private final Map<String, List<JSONObject>> ticketComments = new LinkedHashMap<>();
  /** private trip id -> a private trip the rider asked for (with user_id, price, status) */
  private final Map<String, JSONObject> privateTrips = new LinkedHashMap<>();
  /** help view key -> help view {key, help_view_components} (put in under /_admin/help_views; "main" is the main help screen's); ratings riders gave them */
  private final Map<String, JSONObject> helpViews = new LinkedHashMap<>();
  private final List<JSONObject> helpFeedback = new ArrayList<>();
  /** the operator's trip rating options (put in under /_admin/rating_info): flat positive/negative lists and the nested "ratings" tree */
  private JSONObject ratingInfo = new JSONObject();
  /** event id -> featured event {id, name, date, address, image_urls, stations, city_id?} (put in under /_admin/events) */
  private final Map<String, JSONObject> events = new LinkedHashMap<>();
  /** user id -> the places the rider picked in the search, latest first (their recent searches) */
  private final Map<String, List<JSONObject>> recents = new LinkedHashMap<>();

  public RiderServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", this::handle);
  }

  public RiderServer start() {
    http.start();
    return this;
  }

  public void stop() {
    http.stop(0);
    if (rideSocket != null) rideSocket.stop();
  }

  /** The base URL to put in the app's setting (BaseUrlOtaInterceptor's system property). */
  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  /** The booking as the server holds it (status, the cancellation reason given), or null. */
  public synchronized JSONObject booking(String id) {
    return bookings.get(id);
  }

  /** The fully booked trips a rider asked to be told of when a seat frees up. */
  public synchronized List<JSONObject> tripSubscriptions(String userId) {
    return tripSubscriptions.getOrDefault(userId, new ArrayList<>());
  }

  /**
   * The payment provider's side of a travel payment: a billing service, so a payment reference
   * stays unpaid (and its booking is refused) unless a test's own call approves it here.
   */
  public synchronized void approvePayment(String referenceId) throws JSONException {
    JSONObject payment = travelPayments.get(referenceId);
    if (payment != null) payment.put("paid", true);
  }

  /** The code last sent for a verification id, as an SMS would carry it. */
  public synchronized String sentCode(String verificationId) {
    JSONObject v = verifications.get(verificationId);
    return v == null ? null : v.optString("code", null);
  }

  /** The code last sent to a phone's national number, as the SMS to that phone would carry it. */
  public synchronized String sentCodeTo(String nationalNumber) {
    String code = null;
    for (JSONObject v : verifications.values()) {
      JSONObject phone = v.optJSONObject("phone").optJSONObject("phone_data");
      if (phone != null && nationalNumber.equals(phone.optString("national_number"))) code = v.optString("code", null);
    }
    return code;
  }

  private synchronized void handle(HttpExchange ex) throws IOException {
    try {
      String method = ex.getRequestMethod();
      String path = ex.getRequestURI().getPath();
      Map<String, String> query = query(ex.getRequestURI().getRawQuery());
      String body = read(ex.getRequestBody());
      String[] p = path.replaceAll("^/+|/+$", "").split("/");
      route(ex, method, path, p, query, body);
    } catch (JSONException e) {
      send(ex, 400, error("Request body is not the JSON expected", "bad_request"));
    } catch (RuntimeException e) {
      send(ex, 500, error(String.valueOf(e.getMessage()), "server_error"));
    }
  }

  private void route(HttpExchange ex, String method, String path, String[] p,
      Map<String, String> q, String body) throws IOException, JSONException {
    if (routeAccountSettings(ex, method, p, q, body)) return;
    if (routeRideSocket(ex, p)) return;
    if (routeUnverifiedPhones(ex, method, p, body)) return;
    if (routeTravelWayPoints(ex, method, p, q)) return;
    if (routeAddCardGateway(ex, method, p, body)) return;
    if (routeNearbyStations(ex, method, p, q)) return;
    if (p.length == 2 && p[0].equals("_admin") && method.equals("POST")) {
      JSONObject item = new JSONObject(body);
      if (p[1].equals("countries")) countries.put(item.getString("id"), item);
      else if (p[1].equals("cities")) cities.put(item.getString("id"), item);
      else if (p[1].equals("trips")) trips.put(item.getString("id"), item);
      else if (p[1].equals("packages")) packages.put(item.getString("package_id"), item);
      else if (p[1].equals("vouchers")) vouchers.put(item.getString("code"), item);
      else if (p[1].equals("cancellation_reasons")) cancellationReasons.put(item.getString("id"), item);
      else if (p[1].equals("help_views")) helpViews.put(item.getString("key"), item);
      else if (p[1].equals("rating_info")) ratingInfo = item;
      else if (p[1].equals("events")) events.put(item.getString("id"), item);
      else { send(ex, 404, error("No such collection", "not_found")); return; }
      send(ex, 201, item);
      return;
    }
    if (p.length < 3 || !p[0].equals("user") || !p[1].equals("v2")) {
      send(ex, 404, error("No endpoint at " + path, "not_found"));
      return;
    }
    String r = path.substring("/user/v2/".length());
    JSONObject user = usersByToken.get(bearer(ex));
    if (method.equals("GET") && r.equals("countries")) {
      String region = q.get("region_code");
      JSONArray list = new JSONArray();
      for (JSONObject c : countries.values()) {
        JSONObject copy = new JSONObject(c.toString());
        copy.put("is_pre_selected", region != null && region.equalsIgnoreCase(c.optString("code")));
        list.put(copy);
      }
      send(ex, 200, new JSONObject().put("countries", list));
    } else if (method.equals("GET") && r.equals("cities")) {
      send(ex, 200, new JSONObject().put("cities", citiesOf(null)));
    } else if (method.equals("GET") && p.length == 5 && p[2].equals("countries") && p[4].equals("cities")) {
      if (!countries.containsKey(p[3])) { send(ex, 404, error("Unknown country", "country_not_found")); return; }
      send(ex, 200, new JSONObject().put("cities", citiesOf(p[3])));
    } else if (method.equals("GET") && p.length == 5 && p[2].equals("city") && p[4].equals("configurations")) {
      // The launcher names the rider's city by its name, other screens by its id.
      JSONObject city = cities.get(p[3]);
      for (JSONObject c : cities.values()) if (city == null && c.getString("name").equals(p[3])) city = c;
      if (city == null) { send(ex, 404, error("Unknown city", "city_not_found")); return; }
      send(ex, 200, new JSONObject().put("city_configurations", city));
    } else if (method.equals("POST") && r.equals("send_verification_code")) {
      JSONObject req = new JSONObject(body);
      String phone = req.toString();
      String id = newId();
      String code = String.format("%04d", random.nextInt(10000));
      verifications.put(id, new JSONObject().put("phone", req).put("code", code));
      send(ex, 200, new JSONObject().put("id", id).put("phone", phone));
    } else if (method.equals("POST") && r.equals("phone/verify")) {
      JSONObject req = new JSONObject(body);
      // The app names the phone and the code it was sent instead of the verification's id.
      if (req.has("phone_data")) {
        for (Map.Entry<String, JSONObject> e : verifications.entrySet()) {
          if (samePhone(e.getValue().getJSONObject("phone").getJSONObject("phone_data"), req.getJSONObject("phone_data"))) {
            req.put("id", e.getKey()).put("code", req.optString("verification_code"));
          }
        }
      }
      JSONObject v = verifications.get(req.optString("id", req.optString("verification_id")));
      if (v == null || !v.getString("code").equals(req.optString("code"))) {
        send(ex, 422, error("The code you entered is not correct", "invalid_verification_code"));
        return;
      }
      String phone = v.get("phone").toString();
      JSONObject u = usersByPhone.get(phone);
      if (u == null) {
        u = new JSONObject().put("id", newId()).put("phone", v.get("phone")).put("is_registered", false)
            .put("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        usersByPhone.put(phone, u);
      }
      u.remove("is_verified"); // the code the rider got on this number verifies it
      String token = newId();
      usersByToken.put(token, u);
      verifications.remove(req.optString("id"));
      verifiedUsers.put(req.optString("id"), u);
      send(ex, 200, new JSONObject().put("token", token).put("refresh_token", newId()).put("user", u)
          .put("verification_code_id", req.optString("id")));
    } else if (method.equals("GET") && r.equals("phone/is_registered")) {
      JSONObject u = registered(new JSONObject().put("national_number", q.get("phone")).put("region_code", q.get("region_code")));
      JSONArray providers = new JSONArray();
      if (u != null && u.has("password")) providers.put("basic");
      send(ex, 200, new JSONObject().put("is_registered", u != null).put("is_consent_withdrawn", false)
          .put("auth_providers", u == null ? JSONObject.NULL : providers));
    } else if (method.equals("POST") && r.equals("signin")) {
      JSONObject req = new JSONObject(body);
      JSONObject u = registered(req.getJSONObject("phone_data"));
      if (u == null || !req.optString("password").equals(u.optString("password", null))) {
        send(ex, 422, error("The phone number or password you entered is not correct", "invalid_credentials"));
        return;
      }
      String token = newId();
      usersByToken.put(token, u);
      send(ex, 200, session(u, token));
    } else if (method.equals("POST") && r.equals("signup") && user == null
        && verifiedUsers.containsKey(new JSONObject(body).optString("verification_code_id"))) {
      // A new rider signs up with the id of the code that verified their phone, before any session.
      JSONObject req = new JSONObject(body);
      JSONObject u = verifiedUsers.remove(req.getString("verification_code_id"));
      for (java.util.Iterator<?> it = req.keys(); it.hasNext(); ) {
        String k = (String) it.next();
        u.put(k, req.get(k));
      }
      u.put("is_registered", true);
      String token = newId();
      usersByToken.put(token, u);
      send(ex, 200, session(u, token));
    } else if (routeAuth(ex, method, r, q, body)) {
      return;
    } else if (user == null) {
      send(ex, 401, error("Sign in first", "unauthorized"));
    } else if (routeTripChanges(ex, method, p, body, user)) {
      return;
    } else if (routePrivateTrips(ex, method, r, q, body, user)) {
      return;
    } else if (routeCardsAndTravelPolicies(ex, method, r, p, body, user)) {
      return;
    } else if (routeCommuterPackages(ex, method, p, q, body, user)) {
      return;
    } else if (routeConfirmBooking(ex, method, r, p, q, body, user)) {
      return;
    } else if (method.equals("GET") && r.equals("me")) {
      send(ex, 200, me(user));
    } else if (method.equals("PATCH") && r.equals("email/change")) {
      // The email is taken only when no other user holds it already.
      String email = new JSONObject(body).optString("email");
      boolean free = true;
      for (JSONObject u : usersByPhone.values()) {
        if (u != user && email.equalsIgnoreCase(u.optString("email"))) free = false;
      }
      if (free) user.put("email", email);
      send(ex, 200, new JSONObject().put("is_email_updated", free));
    } else if (method.equals("POST") && r.equals("signup")) {
      JSONObject req = new JSONObject(body);
      for (java.util.Iterator<?> it = req.keys(); it.hasNext(); ) {
        String k = (String) it.next();
        user.put(k, req.get(k));
      }
      user.put("is_registered", true);
      send(ex, 200, user);
    } else if (method.equals("GET") && p.length == 5 && p[2].equals("trips") && p[4].equals("waypoints")) {
      // The ride's route from its pick-up to its drop-off station, and the rider's walks to and
      // from them when the app sends where the rider starts and ends.
      JSONObject trip = trips.get(p[3]);
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return; }
      JSONObject from = trip.getJSONObject("pickup_station").getJSONObject("location");
      JSONObject to = trip.getJSONObject("dropoff_station").getJSONObject("location");
      JSONObject way = leg(from, to);
      if (q.get("pickup_lat") != null) way.put("origin_to_pickup", leg(new JSONObject()
          .put("lat", Double.parseDouble(q.get("pickup_lat"))).put("lng", Double.parseDouble(q.get("pickup_lng"))), from));
      if (q.get("dropoff_lat") != null) way.put("dropoff_to_destination", leg(to, new JSONObject()
          .put("lat", Double.parseDouble(q.get("dropoff_lat"))).put("lng", Double.parseDouble(q.get("dropoff_lng")))));
      send(ex, 200, way);
    } else if (method.equals("GET") && p.length == 5 && p[2].equals("trips") && p[4].equals("configurations")) {
      JSONObject trip = trips.get(p[3]);
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return; }
      send(ex, 200, tripConfig(trip, cards.getOrDefault(user.getString("id"), new ArrayList<>())));
    } else if (method.equals("GET") && p.length == 5 && p[2].equals("trips") && p[4].equals("cancellation_policy")) {
      // The operator's cancellation policy of the trip (sections of a header and its lines), none if not given.
      JSONObject trip = trips.get(p[3]);
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return; }
      JSONArray policy = trip.optJSONArray("cancellation_policy");
      send(ex, 200, new JSONObject().put("policy", policy == null ? new JSONArray() : policy));
    } else if (method.equals("GET") && p.length == 5 && p[2].equals("trips") && p[4].equals("calculate_price")) {
      JSONObject trip = trips.get(p[3]);
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return; }
      String promo = q.get("promotion_code");
      if (promo != null && !promo.isEmpty()) {
        send(ex, 422, error("This promo code is not valid", "USER_PROMO_NOT_FOUND").put("user_message_title", "Promo code"));
        return;
      }
      JSONObject price = tripPrice(trip, Integer.parseInt(q.getOrDefault("seat_count", "1")));
      send(ex, 200, price.put("original_trip_price", price.get("original_price")));
    } else if (method.equals("POST") && p.length == 5 && p[2].equals("trips") && p[4].equals("book")) {
      JSONObject req = new JSONObject(body);
      JSONObject trip = trips.get(p[3]);
      if (trip != null && trip.has("bus_capacity") && req.optInt("seat_count", 1) > freeSeats(trip)) {
        send(ex, 422, error("There are not enough free seats on this ride", "USER_BOOK_FULLY_BOOKED_RIDE")
            .put("user_message_title", "Fully booked"));
        return;
      }
      JSONObject b = new JSONObject(req.toString()).put("id", newId()).put("trip_id", p[3])
          .put("user_id", user.getString("id")).put("status", "booked");
      if ("card".equals(req.optString("payment_method"))) b.put("payment_url", url() + "payments/" + b.getString("id"));
      bookings.put(b.getString("id"), b);
      send(ex, 200, b);
    } else if (method.equals("POST") && p.length == 5 && p[2].equals("trips") && p[4].equals("subscribe")) {
      // The rider asks to be told when a seat on a fully booked trip frees up.
      if (!trips.containsKey(p[3])) { send(ex, 404, error("Unknown trip", "trip_not_found")); return; }
      JSONObject req = new JSONObject(body);
      tripSubscriptions.computeIfAbsent(user.getString("id"), k -> new ArrayList<>()).add(new JSONObject().put("trip_id", p[3])
          .put("search_session_id", req.getString("search_session_id")).put("pickup_station_id", req.getString("pickup_station_id")));
      send(ex, 200, new JSONObject());
    } else if (method.equals("POST") && r.equals("add_password")) {
      String password = new JSONObject(body).getString("password");
      user.put("password", password);
      send(ex, 200, new JSONObject());
    } else if (method.equals("GET") && r.equals("bookings/current")) {
      JSONObject current = null;
      for (JSONObject b : bookings.values()) {
        if (b.getString("user_id").equals(user.getString("id")) && b.getString("status").equals("booked")) current = b;
      }
      send(ex, 200, new JSONObject().put("booking", current == null ? JSONObject.NULL : bookingInfo(current)));
    } else if (method.equals("POST") && p.length == 5 && p[2].equals("bookings") && p[4].equals("cancel")) {
      JSONObject b = bookings.get(p[3]);
      if (b == null || !b.getString("user_id").equals(user.getString("id"))) {
        send(ex, 404, error("Unknown booking", "booking_not_found"));
      } else if (!b.getString("status").equals("booked")) {
        send(ex, 409, error("This booking can no longer be cancelled", "booking_not_cancellable"));
      } else {
        b.put("status", "cancelled");
        send(ex, 200, b);
      }
    } else if (method.equals("GET") && r.equals("bookings/rating_info")) {
      // The nested_feedback version asks for the rating tree, the plain one for the two flat lists.
      boolean nested = "nested_feedback".equals(ex.getRequestHeaders().getFirst("accept-version"));
      JSONObject out = new JSONObject();
      for (String k : nested ? new String[] {"ratings"} : new String[] {"booking_rating_positive_feedback", "booking_rating_negative_feedback"})
        out.put(k, ratingInfo.has(k) ? ratingInfo.get(k) : new JSONArray());
      send(ex, 200, out);
    } else if (method.equals("POST") && p.length == 5 && p[2].equals("bookings") && p[4].equals("rate")) {
      // A rider rates their own booking once its trip has ended; the rating, the feedback chosen and the comment are kept on it.
      JSONObject b = bookings.get(p[3]);
      if (b == null || !b.getString("user_id").equals(user.getString("id"))) { send(ex, 404, error("Unknown booking", "booking_not_found")); return; }
      if (!b.getString("status").equals("completed")) { send(ex, 409, error("You can rate this trip once it has ended", "booking_not_rateable")); return; }
      JSONObject req = new JSONObject(body);
      b.put("rated", true).put("rating", req.getInt("rating")).put("feedback_id", req.opt("feedback_id"))
          .put("feedback_comment", req.opt("feedback_comment")).put("feedback", req.opt("feedback"));
      send(ex, 200, new JSONObject());
    } else if (method.equals("GET") && p.length == 5 && p[2].equals("buses") && p[4].equals("current_trip")) {
      // The trip the operator put in with this bus_code, its stations (pickup and dropoff, or its own list) and the seats still free.
      JSONObject trip = null;
      for (JSONObject t : trips.values()) if (p[3].equals(t.optString("bus_code"))) trip = t;
      if (trip == null) { send(ex, 200, new JSONObject().put("trip", JSONObject.NULL)); return; }
      JSONArray stations = trip.optJSONArray("stations");
      if (stations == null) {
        stations = new JSONArray();
        for (String side : new String[] {"pickup", "dropoff"}) {
          JSONObject s = trip.getJSONObject(side + "_station");
          stations.put(new JSONObject().put("id", s.getString("id")).put("name", s.getString("name"))
              .put("location", s.get("location")).put("type", side).put("arrival_time", trip.get(side + "_time")));
        }
      }
      int free = trip.has("bus_capacity") ? freeSeats(trip) : 1;
      send(ex, 200, new JSONObject().put("trip", new JSONObject().put("id", trip.getString("id"))
          .put("line_number", trip.optString("line_number")).put("date", trip.get("date")).put("stations", stations)
          .put("bus_capacity", new JSONObject().put("status", free > 0 ? "vacant" : "fully_booked").put("available_seats", Math.max(free, 0)))));
    } else if (routeTravelExplorer(ex, method, p)) {
      return;
    } else if (routePlaces(ex, method, r, q, body, user)) {
      return;
    } else if (routeBookingShares(ex, method, p, user)) {
      return;
    } else if (routeBookings(ex, method, r, p, q, body, user)) {
      return;
    } else if (routeLines(ex, method, r, p, q, user)) {
      return;
    } else if (routeTripRating(ex, method, r, p, body, user)) {
      return;
    } else if (!routeHelp(ex, method, r, p, q, body, user) && !routeAccount(ex, method, r, p, q, body, user)) {
      send(ex, 404, error("No endpoint at " + method + " " + path, "not_found"));
    }
  }

  /**
   * The search's places: autocomplete offers the stations of the operator's trips whose name holds
   * the query; a place the rider picks (select_place) or a saved place they pick becomes their
   * latest recent search, which the search suggestions list (latest first); the home's (accept-version
   * v2) are its pair from them and the rider's saved places.
   */
  private boolean routePlaces(HttpExchange ex, String method, String r, Map<String, String> q,
      String body, JSONObject user) throws IOException, JSONException {
    if (method.equals("GET") && r.equals("location/autocomplete")) {
      String query = q.getOrDefault("q", "").trim().toLowerCase();
      Map<String, JSONObject> found = new LinkedHashMap<>();
      for (JSONObject t : trips.values()) {
        for (String side : new String[] {"pickup_station", "dropoff_station"}) {
          JSONObject s = t.optJSONObject(side);
          if (s != null && !query.isEmpty() && s.getString("name").toLowerCase().contains(query)) {
            found.put(s.getString("id"), new JSONObject().put("id", s.getString("id")).put("title", s.getString("name"))
                .put("desc", JSONObject.NULL).put("type", "station").put("location", s.opt("location")));
          }
        }
      }
      send(ex, 200, new JSONObject().put("predictions", new JSONArray(found.values())));
      return true;
    }
    if (method.equals("GET") && r.equals("location/autocomplete/prediction")) {
      // A picked prediction's place: the location of the station autocomplete offered under that id.
      for (JSONObject t : trips.values()) {
        for (String side : new String[] {"pickup_station", "dropoff_station"}) {
          JSONObject s = t.optJSONObject(side);
          if (s != null && s.getString("id").equals(q.get("id"))) {
            send(ex, 200, new JSONObject().put("location", s.get("location")));
            return true;
          }
        }
      }
      send(ex, 404, error("Unknown place", "place_not_found"));
      return true;
    }
    if (method.equals("GET") && (r.equals("trips/times") || r.equals("trips"))) {
      // The trips between the two places asked for (as the trip search matches them), earliest first:
      // their days with the times on each, or one day's trips from start_time on, a page at a time.
      List<JSONObject> found = new ArrayList<>();
      for (JSONObject t : trips.values()) {
        if (t.has("date") && near(t.optJSONObject("pickup_station"), q, "pickup") && near(t.optJSONObject("dropoff_station"), q, "dropoff")) found.add(t);
      }
      found.sort((a, b) -> instant(a, "pickup_time").compareTo(instant(b, "pickup_time")));
      if (r.equals("trips/times")) {
        Map<String, JSONObject> days = new LinkedHashMap<>();
        for (JSONObject t : found) {
          days.computeIfAbsent(t.getString("date").substring(0, 10), k -> {
            try { return new JSONObject().put("date", t.get("date")).put("time_selectors", new JSONArray()); } catch (JSONException e) { throw new IllegalStateException(e); }
          }).getJSONArray("time_selectors").put(t.get("pickup_time"));
        }
        send(ex, 200, new JSONObject().put("dates", new JSONArray(days.values())));
        return true;
      }
      String day = q.getOrDefault("date", "");
      List<JSONObject> onDay = new ArrayList<>();
      for (JSONObject t : found) {
        if (day.length() >= 10 && !t.getString("date").startsWith(day.substring(0, 10))) continue;
        if (q.containsKey("start_time") && instant(t, "pickup_time").isBefore(java.time.OffsetDateTime.parse(q.get("start_time")).toInstant())) continue;
        JSONObject trip = new JSONObject(t.toString());
        int free = t.has("bus_capacity") ? freeSeats(t) : 1;
        trip.put("bus_capacity", new JSONObject().put("status", free > 0 ? "vacant" : "fully_booked").put("available_seats", Math.max(free, 0)));
        onDay.add(trip);
      }
      int offset = q.get("offset") == null || q.get("offset").isEmpty() ? 0 : Integer.parseInt(q.get("offset"));
      int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
      List<JSONObject> page = onDay.subList(Math.min(offset, onDay.size()), Math.min(offset + limit, onDay.size()));
      send(ex, 200, new JSONObject().put("session_id", q.containsKey("session_id") ? q.get("session_id") : newId())
          .put("result", new JSONObject().put("trips", new JSONArray(page)).put("offset", String.valueOf(offset + page.size()))
              .put("date", day.isEmpty() ? (onDay.isEmpty() ? JSONObject.NULL : onDay.get(0).get("date")) : day)));
      return true;
    }
    boolean picked = method.equals("POST") && r.equals("select_place");
    boolean pickedSaved = method.equals("POST") && r.equals("select_saved_place");
    boolean listed = method.equals("GET") && r.equals("search_suggestions")
        && ex.getRequestHeaders().getFirst("accept-version") == null;
    boolean listedForHome = method.equals("GET") && r.equals("search_suggestions")
        && "v2".equals(ex.getRequestHeaders().getFirst("accept-version"));
    if (!picked && !pickedSaved && !listed && !listedForHome) return false;
    if (user == null) { send(ex, 401, error("Sign in first", "unauthorized")); return true; }
    List<JSONObject> mine = recents.computeIfAbsent(user.getString("id"), k -> new ArrayList<>());
    if (listed) {
      send(ex, 200, new JSONObject().put("suggestions", new JSONArray(mine)));
      return true;
    }
    if (listedForHome) {
      send(ex, 200, new JSONObject().put("suggestions", homeSuggestions(mine, places.computeIfAbsent(user.getString("id"), k -> new ArrayList<>()))));
      return true;
    }
    JSONObject req = new JSONObject(body);
    JSONObject recent;
    if (pickedSaved) {
      JSONObject saved = find(places.computeIfAbsent(user.getString("id"), k -> new ArrayList<>()), "id", req.getString("saved_place_id"));
      if (saved == null) { send(ex, 404, error("Unknown saved place", "saved_place_not_found")); return true; }
      recent = new JSONObject().put("place_id", JSONObject.NULL).put("type", "coords").put("name", saved.opt("alias"))
          .put("description", saved.opt("address")).put("is_saved_place", true)
          .put("coordinates", new JSONObject().put("lat", saved.getDouble("lat")).put("lng", saved.getDouble("lng")))
          .put("advanced_search_suggestion_id", saved.getString("id"));
    } else {
      boolean station = "station".equals(req.optString("type"));
      recent = new JSONObject().put("place_id", req.opt("place_id")).put("type", station ? "station" : "coords")
          .put("name", req.opt("name")).put("description", req.opt("description")).put("is_saved_place", false)
          .put("coordinates", req.opt("coordinates")).put("advanced_search_suggestion_id", JSONObject.NULL);
    }
    String key = recent.optString("advanced_search_suggestion_id", "") + "|" + recent.optString("place_id", "") + "|" + recent.optString("name", "");
    JSONObject before = null;
    for (JSONObject o : mine) if (o.getString("key").equals(key)) before = o;
    mine.remove(before);
    recent.put("search_suggestion_id", before == null ? newId() : before.getString("search_suggestion_id"))
        .put("source", "recent_search").put("key", key);
    mine.add(0, recent);
    send(ex, 200, new JSONObject().put("search_suggestion", new JSONObject()
        .put("search_suggestion_id", recent.getString("search_suggestion_id"))
        .put("advanced_search_suggestion_id", recent.opt("advanced_search_suggestion_id"))));
    return true;
  }

  /**
   * The home's smart suggestions, at most the two the home shows: the rider's latest recent searches
   * with a location (a saved place's with its tag), then their home and work (saved, unless a recent
   * search already shows it, or the prompt to add it).
   */
  private static JSONArray homeSuggestions(List<JSONObject> mine, List<JSONObject> saved) throws JSONException {
    JSONArray pair = new JSONArray();
    List<String> shown = new ArrayList<>();
    for (JSONObject recent : mine) {
      if (pair.length() == 2) return pair;
      if (recent.isNull("coordinates")) continue;
      JSONObject place = find(saved, "id", recent.optString("advanced_search_suggestion_id"));
      JSONObject data = new JSONObject().put("saved_place_tag", place == null ? JSONObject.NULL : place.get("tag"));
      for (String k : new String[] {"search_suggestion_id", "advanced_search_suggestion_id", "name", "description", "type", "place_id", "coordinates"}) data.put(k, recent.opt(k));
      pair.put(new JSONObject().put("suggestion_filteration_criteria", "general_search").put("source", "recent_search").put("data", data));
      if (place != null) shown.add(place.getString("id"));
    }
    for (String tag : new String[] {"home", "work"}) {
      if (pair.length() == 2) return pair;
      JSONObject place = find(saved, "tag", tag);
      if (place == null) {
        pair.put(new JSONObject().put("suggestion_filteration_criteria", "add_" + tag).put("source", "add_saved_place")
            .put("data", new JSONObject().put("tag", tag).put("coordinates", JSONObject.NULL)));
      } else if (!shown.contains(place.getString("id"))) {
        pair.put(new JSONObject().put("suggestion_filteration_criteria", tag).put("source", "saved_place").put("data", place));
      }
    }
    return pair;
  }

  /**
   * The chat's restore id kept on the user. Help tickets: a help request about a booking opens a ticket (its booking info from the booking's
   * trip); the user's tickets and a ticket's comments come newest first, a page at a time below
   * post_offset_date; a comment is added to a ticket that is not solved or closed. Help views (the main one, or one by key) are
   * the operator's; a rating of one is kept; the ticket commented on last is the one with the latest last_comment_date.
   */
  private boolean routeHelp(HttpExchange ex, String method, String r, String[] p,
      Map<String, String> q, String body, JSONObject user) throws IOException, JSONException {
    String uid = user.getString("id");
    if (method.equals("PATCH") && r.equals("update_fresh_chat_restore_id")) {
      user.put("fresh_chat_restore_id", new JSONObject(body).getString("fresh_chat_restore_id"));
      send(ex, 200, new JSONObject());
    } else if (method.equals("POST") && r.equals("help/requests")) {
      JSONObject req = new JSONObject(body);
      JSONObject b = bookings.get(req.getString("booking_id"));
      if (b == null || !b.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown booking", "booking_not_found")); return true; }
      JSONObject trip = trips.get(b.optString("trip_id"));
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return true; }
      String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString();
      JSONObject info = new JSONObject().put("id", b.getString("id"))
          .put("pick_up_station", trip.getJSONObject("pickup_station").getString("name"))
          .put("drop_off_station", trip.getJSONObject("dropoff_station").getString("name"))
          .put("date", trip.get("date"));
      JSONObject t = new JSONObject().put("id", newId()).put("user_id", uid).put("status", "NEW")
          .put("subject", req.getString("template_group")).put("booking_info", info)
          .put("created_at", now).put("last_comment_date", now).put("properties", req.optJSONArray("properties"));
      tickets.put(t.getString("id"), t);
      ticketComments.put(t.getString("id"), new ArrayList<>());
      send(ex, 200, t);
    } else if (method.equals("GET") && (r.equals("help") || (p.length == 4 && p[2].equals("help")))) {
      String bookingId = q.get("booking_id");
      JSONObject b = bookingId == null ? null : bookings.get(bookingId);
      if (bookingId != null && (b == null || !b.getString("user_id").equals(uid))) { send(ex, 404, error("Unknown booking", "booking_not_found")); return true; }
      JSONObject view = helpViews.get(p.length == 4 ? p[3] : "main");
      if (view == null) { send(ex, 404, error("Unknown help view", "help_view_not_found")); return true; }
      send(ex, 200, new JSONObject().put("help_view_components", view.getJSONArray("help_view_components")));
    } else if (method.equals("POST") && p.length == 5 && p[2].equals("help") && p[4].equals("feedback")) {
      if (!helpViews.containsKey(p[3])) { send(ex, 404, error("Unknown help view", "help_view_not_found")); return true; }
      helpFeedback.add(new JSONObject().put("user_id", uid).put("help_view", p[3]).put("rating", new JSONObject(body).getInt("rating")));
      send(ex, 200, new JSONObject());
    } else if (method.equals("GET") && r.equals("tickets/last_commented")) {
      JSONObject last = null;
      for (JSONObject t : tickets.values())
        if (t.getString("user_id").equals(uid) && (last == null || instant(t, "last_comment_date").compareTo(instant(last, "last_comment_date")) >= 0)) last = t;
      if (last == null) { send(ex, 404, error("No tickets yet", "ticket_not_found")); return true; }
      send(ex, 200, new JSONObject().put("ticket", last));
    } else if (method.equals("GET") && r.equals("tickets")) {
      List<JSONObject> mine = new ArrayList<>();
      for (JSONObject t : tickets.values()) if (t.getString("user_id").equals(uid)) mine.add(t);
      mine.sort((a, c) -> instant(c, "last_comment_date").compareTo(instant(a, "last_comment_date")));
      send(ex, 200, new JSONObject().put("tickets", new JSONArray(page(mine, "last_comment_date", q))));
    } else if (p.length == 5 && p[2].equals("tickets") && p[4].equals("comments")) {
      JSONObject t = tickets.get(p[3]);
      if (t == null || !t.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown ticket", "ticket_not_found")); return true; }
      List<JSONObject> thread = ticketComments.get(p[3]);
      if (method.equals("GET")) {
        List<JSONObject> newestFirst = new ArrayList<>(thread);
        java.util.Collections.reverse(newestFirst);
        send(ex, 200, new JSONObject().put("comments", new JSONArray(page(newestFirst, "created_at", q))));
      } else if (method.equals("POST")) {
        String status = t.getString("status");
        if (status.equals("SOLVED") || status.equals("CLOSED")) { send(ex, 409, error("This conversation is closed", "ticket_closed")); return true; }
        String text = new JSONObject(body).getString("text");
        if (text.trim().isEmpty()) { send(ex, 422, error("Write a message first", "empty_comment")); return true; }
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString();
        JSONObject c = new JSONObject().put("id", newId()).put("created_at", now).put("comment_type", "comment").put("text", text)
            .put("author", new JSONObject().put("type", "customer").put("name", user.optString("name", null)));
        thread.add(c);
        t.put("last_comment_date", now);
        if (status.equals("NEW")) t.put("status", "OPEN");
        send(ex, 200, new JSONObject().put("id", c.get("id")).put("created_at", now).put("comment_type", "comment").put("text", text));
      } else {
        return false;
      }
    } else {
      return false;
    }
    return true;
  }

  /**
   * Private trips in the rider's city, from the operator's offer put in with the city ("private_bus": bus_types with
   * their price per trip, lead_minutes before the first departure, speed_kmh, payment_services), while the city's
   * request_private_bus flag is on. Both ends must lie within the city's bounds; the route is the straight line between
   * them, the trip's time the distance at speed_kmh. A request must carry the price the summary gives (doubled for a
   * return) and is paid from the wallet, by one of the rider's cards, or through a payment page for another service.
   */
  private boolean routePrivateTrips(HttpExchange ex, String method, String r, Map<String, String> q,
      String body, JSONObject user) throws IOException, JSONException {
    if (!r.startsWith("trips/private/")) return false;
    JSONObject city = cityOf(user);
    JSONObject offer = city == null ? null : city.optJSONObject("private_bus");
    JSONObject flag = city == null ? null : city.getJSONObject("feature_flags").optJSONObject("request_private_bus");
    if (offer == null || flag == null || !flag.optBoolean("enabled")) {
      send(ex, 404, error("There are no private trips in your city", "private_bus_not_available"));
      return true;
    }
    JSONObject req = method.equals("POST") ? new JSONObject(body) : null;
    double[] from = req != null ? new double[] {req.getJSONObject("pickup").getDouble("lat"), req.getJSONObject("pickup").getDouble("lng")}
        : new double[] {Double.parseDouble(q.get("pickup_lat")), Double.parseDouble(q.get("pickup_lng"))};
    double[] to = req != null ? new double[] {req.getJSONObject("dropoff").getDouble("lat"), req.getJSONObject("dropoff").getDouble("lng")}
        : new double[] {Double.parseDouble(q.get("dropoff_lat")), Double.parseDouble(q.get("dropoff_lng"))};
    JSONObject bounds = city.getJSONObject("bounds");
    for (double[] at : new double[][] {from, to}) {
      if (at[0] > bounds.getJSONObject("northeast").getDouble("lat") || at[0] < bounds.getJSONObject("southwest").getDouble("lat")
          || at[1] > bounds.getJSONObject("northeast").getDouble("lng") || at[1] < bounds.getJSONObject("southwest").getDouble("lng")) {
        send(ex, 422, error("The private bus does not go there yet", "private_bus_uncovered_area"));
        return true;
      }
    }
    // Buses leave on the hour, lead_minutes after the request at the soonest.
    java.time.Instant soonest = java.time.Instant.now().plus(java.time.Duration.ofMinutes(offer.optInt("lead_minutes", 0)));
    java.time.Instant first = soonest.truncatedTo(java.time.temporal.ChronoUnit.HOURS).plus(java.time.Duration.ofHours(1));
    String what = r.substring("trips/private/".length());
    if (method.equals("GET") && what.equals("configurations")) {
      send(ex, 200, new JSONObject().put("bus_types", offer.getJSONArray("bus_types")).put("first_available_date", first.toString())
          .put("pickup_coords", new JSONObject().put("lat", from[0]).put("lng", from[1]))
          .put("dropoff_coords", new JSONObject().put("lat", to[0]).put("lng", to[1])));
      return true;
    }
    if (method.equals("GET") && what.equals("waypoints")) {
      send(ex, 200, new JSONObject().put("route", polyline(from, to)).put("bounds", new JSONObject()
          .put("northeast", new JSONObject().put("lat", Math.max(from[0], to[0])).put("lng", Math.max(from[1], to[1])))
          .put("southwest", new JSONObject().put("lat", Math.min(from[0], to[0])).put("lng", Math.min(from[1], to[1])))));
      return true;
    }
    String busTypeId = req != null ? req.optString("bus_type") : q.get("bus_type");
    JSONObject busType = find(toList(offer.getJSONArray("bus_types")), "id", busTypeId);
    if (busType == null) { send(ex, 422, error("Choose one of the buses offered", "private_bus_unknown_bus_type")); return true; }
    String out = req != null ? req.optString("outbound_trip_start_time") : q.get("outbound_trip_start_time");
    String back = req != null ? (req.isNull("inbound_trip_start_time") ? null : req.optString("inbound_trip_start_time")) : q.get("inbound_trip_start_time");
    if (out == null || out.isEmpty() || java.time.Instant.parse(out).isBefore(soonest)) {
      send(ex, 422, error("Choose a departure from " + first, "private_bus_invalid_date"));
      return true;
    }
    JSONObject price = new JSONObject().put("amount", busType.getJSONObject("price").getDouble("amount") * (back == null ? 1 : 2))
        .put("currency", busType.getJSONObject("price").getString("currency"));
    java.time.Duration ride = java.time.Duration.ofSeconds((long) (metres(from[0], from[1], to[0], to[1]) / (offer.getDouble("speed_kmh") / 3.6)));
    if (method.equals("GET") && what.equals("summary")) {
      send(ex, 200, new JSONObject().put("outbound_trip_eta", java.time.Instant.parse(out).plus(ride).toString())
          .put("inbound_trip_eta", back == null ? JSONObject.NULL : java.time.Instant.parse(back).plus(ride).toString()).put("price", price));
    } else if (method.equals("GET") && what.equals("payment_methods")) {
      JSONArray myCards = new JSONArray();
      for (JSONObject c : cards.getOrDefault(user.getString("id"), new ArrayList<>())) {
        myCards.put(new JSONObject().put("card_id", c.get("card_id")).put("card_subtype", c.get("card_subtype"))
            .put("card_number", c.get("card_number")).put("authorized", c.optBoolean("authorized")));
      }
      send(ex, 200, new JSONObject().put("cards", myCards)
          .put("external_payment_services", offer.optJSONArray("payment_services") == null ? new JSONArray() : offer.getJSONArray("payment_services"))
          .put("others", new JSONArray()));
    } else if (method.equals("POST") && what.equals("request")) {
      JSONObject expected = req.optJSONObject("expected_price");
      if (expected == null || expected.getDouble("amount") != price.getDouble("amount")) {
        send(ex, 409, error("The price of this trip has changed", "private_bus_price_changed"));
        return true;
      }
      JSONObject payment = req.optJSONObject("payment");
      String pay = payment == null ? "" : payment.optString("method");
      JSONObject trip = new JSONObject(req.toString()).put("id", newId()).put("user_id", user.getString("id"))
          .put("price", price.getDouble("amount")).put("currency", price.getString("currency")).put("is_round_trip", back != null);
      if (pay.equals("wallet")) {
        JSONObject wallet = wallets.get(user.getString("id"));
        if (wallet == null || wallet.getDouble("amount") < price.getDouble("amount")) {
          send(ex, 402, error("Your wallet balance does not cover this trip", "insufficient_wallet_balance"));
          return true;
        }
        wallet.put("amount", wallet.getDouble("amount") - price.getDouble("amount"));
        trip.put("status", "requested").put("payment_url", JSONObject.NULL);
      } else if (pay.equals("card")) {
        if (find(cards.getOrDefault(user.getString("id"), new ArrayList<>()), "card_id", payment.optString("reference")) == null) {
          send(ex, 422, error("Unknown card", "payment_method_not_found"));
          return true;
        }
        trip.put("status", "requested").put("payment_url", JSONObject.NULL);
      } else {
        trip.put("status", "pending_payment").put("payment_url", url() + "payments/" + trip.getString("id"));
      }
      privateTrips.put(trip.getString("id"), trip);
      send(ex, 200, trip);
    } else {
      send(ex, 404, error("No endpoint at " + method + " " + r, "not_found"));
    }
    return true;
  }

  /** The straight line between two points in Google's encoded polyline form. */
  private static String polyline(double[]... points) {
    StringBuilder out = new StringBuilder();
    long lastLat = 0, lastLng = 0;
    for (double[] at : points) {
      long lat = Math.round(at[0] * 1e5), lng = Math.round(at[1] * 1e5);
      for (long delta : new long[] {lat - lastLat, lng - lastLng}) {
        long v = delta < 0 ? ~(delta << 1) : delta << 1;
        while (v >= 0x20) { out.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
        out.append((char) (v + 63));
      }
      lastLat = lat;
      lastLng = lng;
    }
    return out.toString();
  }

  /** The items (sorted newest first by key) dated before post_offset_date, at most limit of them. */
  private static List<JSONObject> page(List<JSONObject> newestFirst, String key, Map<String, String> q) {
    int limit = Integer.parseInt(q.getOrDefault("limit", "10"));
    String offset = q.get("post_offset_date");
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject o : newestFirst) {
      if (out.size() == limit) break;
      if (offset != null && !instant(o, key).isBefore(java.time.OffsetDateTime.parse(offset).toInstant())) continue;
      out.add(o);
    }
    return out;
  }

  private static java.time.Instant instant(JSONObject o, String key) {
    return java.time.Instant.parse(o.optString(key));
  }

  /**
   * The rider as GET me shows it: what they sent at sign-up, with their city, bookings, wallet and
   * cards. A rider without a wallet has none in the currency the operator gave their city.
   */
  private JSONObject me(JSONObject u) throws JSONException {
    String uid = u.getString("id");
    JSONObject city = cities.get(u.optString("city_id"));
    if (city == null) throw new IllegalStateException("The rider has no city yet");
    List<String> dates = new ArrayList<>();
    for (JSONObject b : bookings.values()) if (b.getString("user_id").equals(uid)) dates.add(b.optString("created_at", u.getString("created_at")));
    java.util.Collections.sort(dates);
    JSONObject wallet = wallets.get(uid);
    JSONObject request = u.getJSONObject("phone");
    return new JSONObject().put("id", uid).put("name", u.optString("name")).put("email", u.opt("email"))
        .put("phone_data", request.optJSONObject("phone_data") != null ? request.getJSONObject("phone_data") : request)
        .put("invite_code", uid.substring(0, 6).toUpperCase()).put("created_at", u.getString("created_at"))
        .put("total_bookings", dates.size())
        .put("first_booking_date", dates.isEmpty() ? JSONObject.NULL : dates.get(0))
        .put("last_booking_date", dates.isEmpty() ? JSONObject.NULL : dates.get(dates.size() - 1))
        .put("user_wallet", wallet != null ? wallet : new JSONObject().put("amount", 0.0)
            .put("currency", city.getString("currency")))
        .put("city", city).put("has_credit_card", !cards.getOrDefault(uid, new ArrayList<>()).isEmpty())
        .put("user_feature_flags", new JSONObject().put("commuter_package", new JSONObject().put("enabled", !packages.isEmpty())))
        .put("auth_providers", authProviders(u)).put("corporate_user_profile", corporateProfile(u))
        .put("chat", city.opt("chat")).put("fresh_chat_restore_id", u.opt("fresh_chat_restore_id"));
  }

  /**
   * The user's bookings: upcoming (booked, checked in) or past (the rest), a page at a time
   * (offset, limit), each from the booking's trip; and one booking's details.
   */
  private boolean routeBookings(HttpExchange ex, String method, String r, String[] p,
      Map<String, String> q, String body, JSONObject user) throws IOException, JSONException {
    String uid = user.getString("id");
    if (method.equals("GET") && (r.equals("bookings/upcoming") || r.equals("bookings/past"))) {
      boolean upcoming = r.endsWith("upcoming");
      List<JSONObject> mine = new ArrayList<>();
      for (JSONObject b : bookings.values()) {
        String status = b.getString("status");
        boolean open = status.equals("booked") || status.equals("checked_in");
        // A business's bookings (those booked with its corporate_id) are listed apart from the rider's own.
        if (b.getString("user_id").equals(uid) && open == upcoming && q.getOrDefault("corporate_id", "").equals(b.optString("corporate_id", ""))) mine.add(b);
      }
      int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
      int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
      JSONArray items = new JSONArray();
      for (JSONObject b : mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()))) {
        JSONObject trip = trips.get(b.getString("trip_id"));
        JSONObject price = price(trip);
        // A travel trip's booking is listed as the app names it: a marketplace ("aggregator") booking.
        String type = trip.optString("type", "fixed");
        items.put(new JSONObject().put("id", b.getString("id")).put("type", type.equals("travel") ? "aggregator" : type)
            .put("payment", new JSONObject().put("total", b.opt("expected_price")).put("currency", price.opt("currency"))
                .put("method", b.opt("payment_method")).put("card_masked_pan", JSONObject.NULL))
            .put("status", b.getString("status"))
            .put("pick_up_time", new JSONObject().put("value", trip.opt(trip.has("pickup_time") ? "pickup_time" : "date")).put("timezone_offset", 0))
            .put("line_number", trip.opt("line_number"))
            .put("pick_up_station", station(trip.getJSONObject("pickup_station")))
            .put("drop_off_station", station(trip.getJSONObject("dropoff_station"))));
      }
      send(ex, 200, new JSONObject().put("count", mine.size()).put("offset", offset + items.length()).put("items", items));
    } else if (method.equals("GET") && p.length == 5 && p[2].equals("bookings") && p[4].equals("get_deduction_fees")) {
      // What cancelling would cost: the trip's cancellation fee (operator's, per seat) for the seats
      // booked, in the trip's currency, and the package seats the booking used, if any.
      JSONObject b = bookings.get(p[3]);
      if (b == null || !b.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown booking", "booking_not_found")); return true; }
      if (!b.getString("status").equals("booked")) { send(ex, 409, error("This booking can no longer be cancelled", "booking_not_cancellable")); return true; }
      JSONObject trip = trips.get(b.getString("trip_id"));
      int seats = b.optInt("seat_count", 1);
      Object currency = price(trip).opt("currency");
      send(ex, 200, new JSONObject()
          .put("cancellation_fees", new JSONObject().put("amount", trip.optInt("cancellation_fee", 0) * seats).put("currency", currency)
              .put("deducted_package_seat_count", b.has("package_seat_count") ? b.get("package_seat_count") : JSONObject.NULL))
          .put("reschedule_fees", new JSONObject().put("amount", trip.optInt("reschedule_fee", 0) * seats).put("currency", currency))
          .put("show_reschedule_cta", trip.has("reschedule_fee")));
    } else if (method.equals("GET") && p.length == 5 && p[2].equals("bookings") && p[4].equals("info")) {
      JSONObject b = bookings.get(p[3]);
      if (b == null || !b.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown booking", "booking_not_found")); return true; }
      send(ex, 200, bookingInfo(b));
    } else if (p.length == 5 && p[2].equals("bookings") && (p[4].equals("cancel_info") || p[4].equals("cancel_reason"))) {
      // The reasons a rider may give after cancelling, and the reason the rider gave.
      JSONObject b = bookings.get(p[3]);
      if (b == null || !b.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown booking", "booking_not_found")); return true; }
      if (method.equals("GET") && p[4].equals("cancel_info")) {
        send(ex, 200, new JSONObject().put("cancellation_reasons", new JSONArray(cancellationReasons.values())));
      } else if (method.equals("POST") && p[4].equals("cancel_reason")) {
        String reason = new JSONObject(body).optString("cancellation_reason_id");
        if (!cancellationReasons.containsKey(reason)) { send(ex, 422, error("Choose one of the reasons given", "unknown_cancellation_reason")); return true; }
        b.put("cancellation_reason_id", reason);
        send(ex, 200, new JSONObject());
      } else {
        send(ex, 404, error("No endpoint at " + method + " " + r, "not_found"));
      }
    } else if (p.length >= 5 && p[2].equals("bookings") && p[3].equals("travel") && (p.length == 5 || !p[5].equals("tickets"))) {
      JSONObject b = bookings.get(p[4]);
      if (b == null || !b.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown booking", "booking_not_found")); return true; }
      boolean open = travelStatus(b).equals("booked");
      if (method.equals("GET") && p.length == 5) {
        send(ex, 200, travelBooking(b));
      } else if (method.equals("GET") && p[5].equals("cancellation_conditions")) {
        send(ex, 200, new JSONObject().put("condition", open ? "cancellable" : "not_allowed").put("cancellation_fees", open ? travelCancellationFee(b) : JSONObject.NULL));
      } else if (method.equals("POST") && p[5].equals("cancel")) {
        if (!open) { send(ex, 409, error("This booking can no longer be cancelled", "booking_not_cancellable")); return true; }
        b.put("status", "cancelled");
        JSONObject fare = travelBooking(b).getJSONObject("fare_details");
        send(ex, 200, new JSONObject().put("total_refund",
            new JSONObject().put("amount", fare.getDouble("total_fare") - travelCancellationFee(b).getDouble("amount")).put("currency", fare.get("currency"))));
      } else {
        return false;
      }
    } else {
      return false;
    }
    return true;
  }

  /** A travel booking's status as the travel screens name it. */
  private static String travelStatus(JSONObject b) throws JSONException {
    String status = b.getString("status");
    return status.equals("cancelled") || status.equals("completed") ? status : "booked";
  }

  /** A travel booking as its details screen reads it: the trip's carrier, both stops and the fare of the seats booked. */
  private JSONObject travelBooking(JSONObject b) throws JSONException {
    JSONObject trip = trips.get(b.getString("trip_id"));
    JSONObject price = bookedFareClassPrice(trip, b);
    int seats = b.optInt("seat_count", 1);
    double base = price.optDouble("amount", 0) * seats;
    double total = b.optDouble("expected_price", base);
    return new JSONObject().put("id", b.getString("id")).put("carrier", trip.opt("carrier"))
        .put("pickup", travelStop(trip, "pickup")).put("dropoff", travelStop(trip, "dropoff"))
        .put("seat_count", seats)
        .put("fare_details", new JSONObject().put("base_fare", base).put("total_fare", total)
            .put("promotion_discount", base > total ? base - total : JSONObject.NULL).put("currency", price.opt("currency")))
        .put("status", travelStatus(b));
  }

  private static JSONObject travelStop(JSONObject trip, String side) throws JSONException {
    Object time = trip.opt(trip.has(side + "_time") ? side + "_time" : "date");
    return new JSONObject().put("time", new JSONObject().put("value", time).put("timezone_offset", 0))
        .put("station", trip.getJSONObject(side + "_station")).put("city", trip.opt(side + "_city"));
  }

  /** A booking as the details screen reads it: its trip's stations, times, line and bus (as put in with the trip), and the receipt of what was sent. */
  private JSONObject bookingInfo(JSONObject b) throws JSONException {
    JSONObject trip = trips.get(b.getString("trip_id"));
    JSONObject price = price(trip);
    Object total = b.opt("expected_price");
    String pay = b.optString("payment_method", "cash");
    if (!b.has("boarding_pass")) b.put("boarding_pass", newId());
    Object pickUp = trip.opt(trip.has("pickup_time") ? "pickup_time" : "date");
    String status = b.getString("status");
    return new JSONObject().put("id", b.getString("id"))
        .put("pick_up_station", station(trip.getJSONObject("pickup_station")))
        .put("drop_off_station", station(trip.getJSONObject("dropoff_station")))
        .put("receipt", new JSONObject().put("payment_method", pay).put("card_masked_pan", JSONObject.NULL)
            .put("total", total).put("subTotal", total).put("credits", 0).put("debt", 0).put("promotion", 0)
            .put("commuter_package_discount", 0).put("reschedule_fee", 0.0).put("currency", price.opt("currency"))
            .put("cash", pay.equals("cash") ? total : 0).put("card", pay.equals("card") ? total : 0))
        .put("boarding_pass", b.getString("boarding_pass")).put("seat_count", b.optInt("seat_count", 1))
        .put("line_number", trip.opt("line_number")).put("rated", b.optBoolean("rated")).put("rateable", status.equals("completed"))
        .put("pick_up_time", pickUp).put("drop_off_time", trip.has("dropoff_time") ? trip.get("dropoff_time") : pickUp)
        .put("ride", new JSONObject().put("id", trip.getString("id")).put("type", trip.optString("type", "fixed"))
            .put("dynamic_ride_fixed_id", trip.getString("id")).put("can_track", status.equals("booked")).put("ride_category", trip.opt("ride_category"))
            .put("bus", trip.opt("bus"))
            .put("status", status.equals("cancelled") ? "cancelled" : trip.optString("status", "scheduled")))
        .put("status", status).put("captain_location_ping_frequency", new JSONObject().put("in_ride", PING_MILLIS))
        .put("is_rescheduled", false).put("actionable_change", actionableChange(b, trip));
  }

  /** A station as bookings carry it: id, name and where it is. */
  private static JSONObject station(JSONObject s) throws JSONException {
    return new JSONObject().put("id", s.getString("id")).put("name", s.getString("name")).put("loc", s.opt("location"));
  }

  /** The trip's price (amount, currency) as the operator put it in, or an empty one. */
  private static JSONObject price(JSONObject trip) {
    JSONObject pricing = trip.optJSONObject("pricing_data");
    JSONObject price = pricing == null ? null : pricing.optJSONObject("original_price");
    return price == null ? new JSONObject() : price;
  }

  /** How often the app asks where the bus is during a ride. */
  private static final long PING_MILLIS = 10_000;

  /** Payments and wallet, saved places, commuter packages, ticket files and trip search. */
  private boolean routeAccount(HttpExchange ex, String method, String r, String[] p,
      Map<String, String> q, String body, JSONObject user) throws IOException, JSONException {
    String uid = user.getString("id");
    List<JSONObject> myCards = cards.computeIfAbsent(uid, k -> new ArrayList<>());
    List<JSONObject> myPlaces = places.computeIfAbsent(uid, k -> new ArrayList<>());
    List<JSONObject> mySubs = subscriptions.computeIfAbsent(uid, k -> new ArrayList<>());
    if (method.equals("GET") && r.equals("payments")) {
      send(ex, 200, new JSONArray(myCards));
    } else if (method.equals("POST") && r.equals("payments")) {
      JSONObject req = new JSONObject(body);
      JSONObject card = new JSONObject().put("type", req.getString("method_type"))
          .put("card_id", newId()).put("card_subtype", req.getString("card_subtype"))
          .put("card_number", req.getString("card_masked_pan")).put("default", myCards.isEmpty())
          .put("authorized", !req.optString("card_payment_token").isEmpty());
      myCards.add(card);
      send(ex, 200, new JSONObject().put("card_id", card.getString("card_id"))
          .put("method_type", card.getString("type")).put("card_masked_pan", card.getString("card_number"))
          .put("card_subtype", card.getString("card_subtype")));
    } else if (method.equals("POST") && r.equals("payments/default")) {
      JSONObject option = new JSONObject(body).getJSONObject("payment_option");
      JSONObject chosen = null;
      for (JSONObject c : myCards) {
        boolean match = option.has("id") ? option.getString("id").equals(c.getString("card_id"))
            : option.getString("type").equals(c.getString("type"));
        if (match && chosen == null) chosen = c;
      }
      if (chosen == null) { send(ex, 404, error("Unknown payment method", "payment_method_not_found")); return true; }
      for (JSONObject c : myCards) c.put("default", c == chosen);
      send(ex, 200, new JSONObject());
    } else if (method.equals("DELETE") && p.length == 4 && p[2].equals("payments")) {
      JSONObject card = find(myCards, "card_id", p[3]);
      if (card == null) { send(ex, 404, error("Unknown payment method", "payment_method_not_found")); return true; }
      myCards.remove(card);
      send(ex, 200, new JSONObject());
    } else if (method.equals("GET") && r.equals("wallet")) {
      JSONObject wallet = wallets.get(uid);
      if (wallet == null) send(ex, 404, error("No wallet yet: top it up first", "wallet_not_found"));
      else send(ex, 200, new JSONObject().put("user_wallet", wallet));
    } else if (method.equals("POST") && r.equals("wallet/topup")) {
      JSONObject req = new JSONObject(body);
      JSONObject topup = req.getJSONObject("topup");
      if (req.has("card_id") && find(myCards, "card_id", req.getString("card_id")) == null) {
        send(ex, 422, error("Unknown card", "payment_method_not_found"));
        return true;
      }
      JSONObject wallet = wallets.get(uid);
      if (wallet == null) {
        wallet = new JSONObject().put("amount", 0.0).put("currency", topup.getString("currency"));
        wallets.put(uid, wallet);
      } else if (!wallet.getString("currency").equals(topup.getString("currency"))) {
        send(ex, 422, error("The wallet holds " + wallet.getString("currency"), "currency_mismatch"));
        return true;
      }
      wallet.put("amount", wallet.getDouble("amount") + topup.getDouble("amount"));
      send(ex, 200, new JSONObject());
    } else if (method.equals("GET") && r.equals("refer_options")) {
      // The referral program the operator runs in the rider's city ("referral": referrer_amount, referee_amount, message).
      JSONObject referral = cityOf(user) == null ? null : cityOf(user).optJSONObject("referral");
      if (referral == null) { send(ex, 404, error("There is no referral program in your city", "referral_not_available")); return true; }
      send(ex, 200, referral);
    } else if (method.equals("GET") && r.equals("wallet/topup_methods")) {
      // The rider's cards, and the top-up services the operator set on the rider's city ("wallet_topup").
      JSONObject topup = cityOf(user) == null ? null : cityOf(user).optJSONObject("wallet_topup");
      JSONArray myCardList = new JSONArray();
      for (JSONObject c : myCards) {
        myCardList.put(new JSONObject().put("card_id", c.get("card_id")).put("card_subtype", c.get("card_subtype"))
            .put("card_number", c.get("card_number")).put("authorized", c.optBoolean("authorized")));
      }
      send(ex, 200, new JSONObject().put("cards", myCardList)
          .put("topup_services", topup == null ? new JSONArray() : topup.optJSONArray("services"))
          .put("others", topup == null ? new JSONArray() : topup.optJSONArray("others")));
    } else if (method.equals("GET") && r.equals("wallet/topup_amounts")) {
      JSONObject topup = cityOf(user) == null ? null : cityOf(user).optJSONObject("wallet_topup");
      JSONArray amounts = topup == null || topup.optJSONObject("amounts") == null ? null
          : topup.getJSONObject("amounts").optJSONArray(q.getOrDefault("topup_method", ""));
      if (amounts == null) { send(ex, 404, error("No top-up amounts for this method", "topup_method_not_supported")); return true; }
      send(ex, 200, new JSONObject().put("amounts", amounts));
    } else if (method.equals("POST") && r.equals("voucher/orange/validate")) {
      JSONObject voucher = vouchers.get(new JSONObject(body).optString("voucher_code"));
      if (voucher == null || voucher.optBoolean("redeemed")) {
        send(ex, 422, error("This voucher number is not valid", "invalid_voucher"));
        return true;
      }
      JSONObject request = new JSONObject().put("request_id", newId()).put("points", voucher.get("points"))
          .put("voucher_hash", newId());
      voucherRequests.put(request.getString("request_id"), new JSONObject(request.toString())
          .put("code", voucher.getString("code")).put("user_id", uid));
      send(ex, 200, request);
    } else if (method.equals("POST") && r.equals("voucher/orange/redeem")) {
      JSONObject req = new JSONObject(body);
      JSONObject request = voucherRequests.get(req.optString("request_id"));
      if (request == null || !request.getString("user_id").equals(uid)
          || !request.getString("voucher_hash").equals(req.optString("voucher_hash"))) {
        send(ex, 422, error("Validate the voucher first", "invalid_voucher_request"));
        return true;
      }
      JSONObject voucher = vouchers.get(request.getString("code"));
      if (!voucher.getString("pin").equals(req.optString("pin"))) {
        send(ex, 422, error("The PIN you entered is not correct", "invalid_voucher_pin"));
        return true;
      }
      JSONObject points = voucher.getJSONObject("points");
      JSONObject wallet = wallets.get(uid);
      if (wallet == null) {
        wallet = new JSONObject().put("amount", 0.0).put("currency", points.getString("currency"));
        wallets.put(uid, wallet);
      }
      wallet.put("amount", wallet.getDouble("amount") + points.getDouble("amount"));
      voucher.put("redeemed", true);
      voucherRequests.remove(request.getString("request_id"));
      send(ex, 200, new JSONObject().put("points", points));
    } else if (method.equals("GET") && p.length == 6 && p[2].equals("commuter_packages") && p[5].equals("payment_methods")) {
      // The package's payment methods as the operator set them ("payment_methods"); a card method lists the rider's cards.
      JSONObject pack = null;
      for (JSONObject candidate : packages.values()) {
        if (find(toList(candidate.optJSONArray("other_commuter_package_options")), "id", p[4]) != null) pack = candidate;
      }
      if (pack == null) { send(ex, 404, error("Unknown package option", "package_option_not_found")); return true; }
      JSONObject methods = pack.optJSONObject("payment_methods");
      JSONArray internal = new JSONArray();
      for (JSONObject m : toList(methods == null ? null : methods.optJSONArray("internal"))) {
        JSONObject copy = new JSONObject(m.toString());
        if (copy.getString("type").equalsIgnoreCase("card")) {
          JSONArray list = new JSONArray();
          for (JSONObject c : myCards) {
            list.put(new JSONObject().put("card_id", c.get("card_id")).put("card_subtype", c.get("card_subtype"))
                .put("card_number", c.get("card_number")).put("authorized", c.optBoolean("authorized")));
          }
          copy.put("cards", list);
        }
        internal.put(copy);
      }
      send(ex, 200, new JSONObject().put("internal_payment_methods", internal)
          .put("external_payment_services", methods == null ? new JSONArray() : methods.optJSONArray("external")));
    } else if (method.equals("GET") && r.equals("saved_places")) {
      JSONArray list = new JSONArray();
      for (JSONObject place : myPlaces) {
        boolean here = q.containsKey("user_current_lat") && q.containsKey("user_current_lng")
            && metres(place.getDouble("lat"), place.getDouble("lng"),
                Double.parseDouble(q.get("user_current_lat")), Double.parseDouble(q.get("user_current_lng"))) < HERE_METRES;
        list.put(new JSONObject(place.toString()).put("is_current_user_location", here));
      }
      send(ex, 200, new JSONObject().put("places_items", list));
    } else if (method.equals("POST") && r.equals("saved_places")) {
      JSONObject req = new JSONObject(body);
      JSONObject place = new JSONObject().put("id", newId()).put("lat", req.getDouble("lat"))
          .put("lng", req.getDouble("lng")).put("alias", req.opt("alias"))
          .put("address", req.getString("address")).put("tag", req.getString("tag"));
      myPlaces.add(place);
      send(ex, 200, new JSONObject().put("place", place));
    } else if ((method.equals("PATCH") || method.equals("DELETE")) && p.length == 4 && p[2].equals("saved_places")) {
      JSONObject place = find(myPlaces, "id", p[3]);
      if (place == null) { send(ex, 404, error("Unknown saved place", "saved_place_not_found")); return true; }
      if (method.equals("DELETE")) {
        myPlaces.remove(place);
        send(ex, 200, new JSONObject());
        return true;
      }
      JSONObject req = new JSONObject(body);
      for (String k : new String[] {"lat", "lng", "alias", "address", "tag"}) {
        if (req.has(k)) place.put(k, req.get(k));
      }
      send(ex, 200, new JSONObject().put("place", place));
    } else if (method.equals("GET") && r.equals("commuter_packages/options")) {
      if (packages.isEmpty()) { send(ex, 404, error("No commuter package here", "package_not_found")); return true; }
      JSONObject pack = new JSONObject(packages.values().iterator().next().toString());
      JSONObject current = null;
      for (JSONObject sub : mySubs) if (!sub.getBoolean("cancelled")) current = sub;
      pack.put("user_commuter_package_option", current == null ? JSONObject.NULL
          : new JSONObject().put("subscription", current.getJSONObject("subscription"))
              .put("commuter_package_option", current.getJSONObject("option")));
      send(ex, 200, pack);
    } else if (method.equals("POST") && p.length == 6 && p[2].equals("commuter_packages") && p[5].equals("subscribe")) {
      JSONObject req = new JSONObject(body);
      JSONObject option = packageOption(req.getString("package_id"), p[4]);
      if (option == null) { send(ex, 404, error("Unknown package option", "package_option_not_found")); return true; }
      String pay = req.getString("payment_method");
      boolean external = !pay.equals("card") && !pay.equals("cash");
      String reference = req.optString("payment_reference", "");
      if (reference.isEmpty() && !pay.equals("cash")) reference = newId();
      JSONObject data = new JSONObject().put("payment_option_type", pay.equals("m_pesa") ? "MPESA" : pay.toUpperCase())
          .put("id", newId()).put("reference_id", reference.isEmpty() ? JSONObject.NULL : reference)
          .put("external_service_code", external ? String.format("%06d", random.nextInt(1000000)) : JSONObject.NULL)
          .put("remaining_bookings", option.getInt("booking_count"))
          .put("remaining_days", days(option.getJSONObject("subscription_period")))
          .put("expiration_date", java.time.Instant.now().plus(java.time.Duration.ofDays(days(option.getJSONObject("subscription_period"))))
              .truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
      JSONObject subscription = new JSONObject().put("subscription_state", external ? "pending_payment" : "subscribed")
          .put("subscription_data", data);
      mySubs.add(new JSONObject().put("subscription", subscription).put("option", option).put("cancelled", false));
      send(ex, 200, new JSONObject().put("external_reference_number", reference)
          .put("external_service_code", data.get("external_service_code")));
    } else if (method.equals("POST") && p.length == 6 && p[2].equals("commuter_packages") && p[3].equals("subscriptions") && p[5].equals("cancel")) {
      JSONObject sub = null;
      for (JSONObject s : mySubs) {
        if (s.getJSONObject("subscription").getJSONObject("subscription_data").getString("id").equals(p[4])) sub = s;
      }
      if (sub == null || sub.getBoolean("cancelled")) { send(ex, 404, error("Unknown subscription", "subscription_not_found")); return true; }
      sub.put("cancelled", true);
      send(ex, 200, new JSONObject());
    } else if (method.equals("GET") && p.length == 6 && p[2].equals("bookings") && p[3].equals("travel") && p[5].equals("tickets")) {
      JSONObject b = bookings.get(p[4]);
      if (b == null || !b.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown booking", "booking_not_found")); return true; }
      sendPdf(ex, "Ticket " + b.getString("id"), "Trip " + b.getString("trip_id"), "Status " + b.getString("status"));
    } else if (method.equals("POST") && p.length == 6 && p[2].equals("trips") && p[3].equals("travel") && p[5].equals("fare_details")) {
      fareDetails(ex, p[4], new JSONObject(body));
    } else if (method.equals("GET") && p.length == 6 && p[2].equals("trips") && p[3].equals("travel") && p[5].equals("booking_schema")) {
      // The passenger and contact fields the trip was put in with under /_admin/trips ("booking_schema").
      JSONObject trip = trips.get(p[4]);
      if (trip == null || !trip.has("booking_schema")) { send(ex, 404, error("Unknown trip", "trip_not_found")); return true; }
      send(ex, 200, trip.getJSONObject("booking_schema"));
    } else if (method.equals("GET") && p.length == 6 && p[2].equals("trips") && p[3].equals("travel") && p[5].equals("fare_classes")) {
      // The fare classes the trip was put in with under /_admin/trips.
      JSONObject trip = trips.get(p[4]);
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return true; }
      JSONArray classes = trip.optJSONArray("fare_classes");
      send(ex, 200, new JSONObject().put("fare_classes", classes == null ? new JSONArray() : classes));
    } else if (method.equals("GET") && p.length == 6 && p[2].equals("trips") && p[3].equals("travel") && p[5].equals("booking_configuration")) {
      // Seats one booking may take (the free seats of its bus_capacity, else the operator's
      // max_bookable_seat_count) and whether the carrier sells seats on a seat map (the trip has one).
      JSONObject trip = trips.get(p[4]);
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return true; }
      if (!trip.has("bus_capacity") && !trip.has("max_bookable_seat_count")) { send(ex, 404, error("No booking configuration for this trip", "booking_configuration_not_found")); return true; }
      int max = trip.has("bus_capacity") ? freeSeats(trip) : trip.getInt("max_bookable_seat_count");
      send(ex, 200, new JSONObject().put("max_bookable_seat_count", max)
          .put("carrier", new JSONObject().put("supports_seat_selection", trip.has("seat_map"))));
    } else if (method.equals("GET") && p.length == 6 && p[2].equals("trips") && p[3].equals("travel") && p[5].equals("promotions")) {
      JSONObject trip = trips.get(p[4]);
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return true; }
      send(ex, 200, new JSONObject().put("promotions", trip.has("promotions") ? trip.getJSONArray("promotions") : new JSONArray()));
    } else if (method.equals("POST") && p.length == 6 && p[2].equals("trips") && p[3].equals("travel") && p[5].equals("payment_configurations")) {
      // The fare of what the app asks to pay for, and a payment reference for the provider's page;
      // the page's address and the one it returns to are this server's.
      JSONObject fare = travelFare(ex, p[4], new JSONObject(body));
      if (fare == null) return true;
      String ref = newId();
      JSONObject fareDetails = new JSONObject()
          .put("base_fare", fare.getJSONObject("base_fare").getDouble("amount"))
          .put("final_fare", fare.getJSONObject("final_fare").getDouble("amount"))
          .put("promotion_discount", fare.has("promotion_discount") ? fare.getJSONObject("promotion_discount").getDouble("amount") : JSONObject.NULL)
          .put("currency", fare.getJSONObject("final_fare").get("currency"));
      travelPayments.put(ref, new JSONObject().put("id", ref).put("user_id", uid).put("trip_id", p[4])
          .put("fare_details", fareDetails).put("paid", false));
      send(ex, 200, new JSONObject().put("fare_details", fareDetails).put("configuration", new JSONObject()
          .put("url", url() + "payments/" + ref).put("post_payment_url", url() + "payments/" + ref + "/done")
          .put("payment_reference_id", ref)));
    } else if (method.equals("POST") && r.equals("bookings/travel")) {
      // Books a travel trip paid through its payment reference; an unpaid reference is refused
      // with the payment failure the app tells apart from other refusals.
      JSONObject req = new JSONObject(body);
      JSONObject payment = travelPayments.get(req.getString("payment_reference_id"));
      JSONObject trip = trips.get(req.getString("trip_id"));
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return true; }
      if (payment == null || !payment.getString("user_id").equals(uid) || !payment.getString("trip_id").equals(req.getString("trip_id"))) {
        send(ex, 404, error("Unknown payment", "payment_not_found").put("user_message_title", "Payment not found")
            .put("external_error_codes", new JSONArray()));
        return true;
      }
      if (!payment.getBoolean("paid")) {
        send(ex, 402, error("The payment was not completed", "payment_failure").put("user_message_title", "Payment failed")
            .put("external_error_codes", new JSONArray()));
        return true;
      }
      JSONObject b = new JSONObject(req.toString()).put("id", newId()).put("user_id", uid).put("status", "booked")
          .put("trip_type", "travel").put("expected_price", payment.getJSONObject("fare_details").getDouble("final_fare"));
      bookings.put(b.getString("id"), b);
      JSONObject details = travelBooking(b);
      send(ex, 200, new JSONObject().put("id", b.getString("id")).put("is_first_booking", false)
          .put("booking_price_analytics", new JSONObject().put("amount", b.getDouble("expected_price"))
              .put("currency", payment.getJSONObject("fare_details").get("currency")))
          .put("aggregator", trip.get("aggregator_data")).put("carrier", details.get("carrier"))
          .put("pickup", details.get("pickup")).put("dropoff", details.get("dropoff")));
    } else if (method.equals("GET") && (r.equals("trips/travel") || r.equals("trips/travel/search_configurations"))) {
      // Travel trips between the places asked for on the day asked for: the filters and sorting
      // they offer, or a page of them with the app's filters and sorting applied.
      List<JSONObject> found = travelTrips(q);
      if (r.endsWith("search_configurations")) {
        if (found.isEmpty()) { send(ex, 404, error("No travel trips between these places on this day", "travel_trips_not_found")); return true; }
        send(ex, 200, new JSONObject().put("search_configurations", travelSearchConfigurations(found, q)));
        return true;
      }
      List<JSONObject> kept = new ArrayList<>();
      for (JSONObject t : found) if (travelFilters(t, q, ex.getRequestURI().getRawQuery())) kept.add(t);
      boolean byPrice = "price".equals(q.get("sorting"));
      kept.sort((a, b) -> byPrice ? Double.compare(price(a).optDouble("amount"), price(b).optDouble("amount"))
          : travelTime(a, "pickup").compareTo(travelTime(b, "pickup")));
      int offset = q.get("offset") == null || q.get("offset").isEmpty() ? 0 : Integer.parseInt(q.get("offset"));
      int limit = Integer.parseInt(q.getOrDefault("limit", "0"));
      List<JSONObject> page = kept.subList(Math.min(offset, kept.size()), limit > 0 ? Math.min(offset + limit, kept.size()) : kept.size());
      JSONArray items = new JSONArray();
      for (JSONObject t : page) items.put(travelTrip(t, q));
      send(ex, 200, new JSONObject().put("session_id", q.containsKey("session_id") ? q.get("session_id") : newId())
          .put("result", new JSONObject().put("trips", items).put("offset", String.valueOf(offset + page.size())).put("date", q.get("date"))));
    } else if (method.equals("GET") && p.length == 6 && p[2].equals("trips") && p[3].equals("travel") && p[5].equals("seat_map")) {
      // The seat map the trip was put in with under /_admin/trips ("seat_map": its decks).
      JSONObject trip = trips.get(p[4]);
      if (trip == null || !trip.has("seat_map")) { send(ex, 404, error("This trip has no seat map", "seat_map_not_found")); return true; }
      send(ex, 200, trip.getJSONObject("seat_map"));
    } else if (method.equals("GET") && r.equals("trips/search")) {
      send(ex, 200, search(q));
    } else {
      return false;
    }
    return true;
  }

  /**
   * Lines and explore: a city's lines are the line numbers (or line_id) of its fixed trips (a trip
   * naming no city_id runs in every city), from the first trip's pickup to its dropoff district (a
   * station's "district", else its name); a line's stations are its trips' stations in the order
   * put in (pickup, dropoff or both); its timings are its trips between the two stations asked for,
   * by day. Explore: the featured events of the rider's city by date, and whether the city offers
   * private buses (its request_private_bus flag).
   */
  private boolean routeLines(HttpExchange ex, String method, String r, String[] p,
      Map<String, String> q, JSONObject user) throws IOException, JSONException {
    if (!method.equals("GET")) return false;
    if (r.equals("lines")) {
      Map<String, JSONObject> lines = new LinkedHashMap<>();
      for (JSONObject t : trips.values()) {
        String line = lineOf(t);
        if (line == null || !inCity(t, q.get("city_id")) || lines.containsKey(line)) continue;
        lines.put(line, new JSONObject().put("id", line)
            .put("pickup_district", new JSONObject().put("name", district(t.getJSONObject("pickup_station"))))
            .put("dropoff_district", new JSONObject().put("name", district(t.getJSONObject("dropoff_station")))));
      }
      send(ex, 200, new JSONObject().put("lines", new JSONArray(lines.values())));
    } else if (p.length == 5 && p[2].equals("lines") && p[4].equals("stations")) {
      Map<String, JSONObject> stations = new LinkedHashMap<>();
      for (JSONObject t : trips.values()) {
        if (!p[3].equals(lineOf(t))) continue;
        for (String side : new String[] {"pickup", "dropoff"}) {
          JSONObject s = t.getJSONObject(side + "_station");
          JSONObject known = stations.get(s.getString("id"));
          if (known == null) stations.put(s.getString("id"), new JSONObject().put("id", s.getString("id")).put("name", s.getString("name")).put("type", side));
          else if (!known.getString("type").equals(side)) known.put("type", "both");
        }
      }
      if (stations.isEmpty()) { send(ex, 404, error("Unknown line", "line_not_found")); return true; }
      send(ex, 200, new JSONObject().put("stations", new JSONArray(stations.values())));
    } else if (p.length == 5 && p[2].equals("lines") && p[4].equals("timings")) {
      Map<String, JSONArray> byDay = new LinkedHashMap<>();
      for (JSONObject t : trips.values()) {
        if (!p[3].equals(lineOf(t)) || !t.getJSONObject("pickup_station").getString("id").equals(q.get("pickup_station_id"))
            || !t.getJSONObject("dropoff_station").getString("id").equals(q.get("dropoff_station_id"))) continue;
        JSONObject trip = new JSONObject(t.toString());
        int free = t.has("bus_capacity") ? freeSeats(t) : 1;
        trip.put("bus_capacity", new JSONObject().put("status", free > 0 ? "vacant" : "fully_booked").put("available_seats", Math.max(free, 0)));
        byDay.computeIfAbsent(t.getString("date").substring(0, 10), k -> new JSONArray()).put(trip);
      }
      JSONArray timings = new JSONArray();
      for (JSONArray day : byDay.values()) timings.put(new JSONObject().put("date", day.getJSONObject(0).get("date")).put("trips", day));
      send(ex, 200, new JSONObject().put("timings", timings));
    } else if (r.equals("explore") || r.equals("explore/events")) {
      List<JSONObject> featured = new ArrayList<>();
      for (JSONObject e : events.values()) if (inCity(e, user.optString("city_id", null))) featured.add(e);
      featured.sort((a, b) -> a.optString("date").compareTo(b.optString("date")));
      JSONObject city = cityOf(user);
      JSONObject privateBus = city == null ? null : city.optJSONObject("feature_flags") == null ? null
          : city.getJSONObject("feature_flags").optJSONObject("request_private_bus");
      send(ex, 200, new JSONObject().put("events", new JSONArray(featured)).put("request_private_bus", new JSONObject()
          .put("enabled", privateBus != null && privateBus.optBoolean("enabled")).put("image_url", privateBus == null ? JSONObject.NULL : privateBus.opt("image_url"))));
    } else {
      return false;
    }
    return true;
  }

  /** The line a fixed trip runs on (its line_id, else its line_number), or null. */
  private static String lineOf(JSONObject trip) {
    if (!trip.optString("type").equals("fixed")) return null;
    String line = trip.optString("line_id", trip.optString("line_number", ""));
    return line.isEmpty() ? null : line;
  }

  private static boolean inCity(JSONObject item, String cityId) {
    return !item.has("city_id") || cityId == null || item.optString("city_id").equals(cityId);
  }

  private static String district(JSONObject station) throws JSONException {
    return station.optString("district", station.getString("name"));
  }

  /** Travel trips whose stations serve the places asked for and that leave within the day starting at "date". */
  private List<JSONObject> travelTrips(Map<String, String> q) throws JSONException {
    java.time.Instant day = java.time.OffsetDateTime.parse(q.get("date")).toInstant();
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject t : trips.values()) {
      if (!t.optString("type").equals("travel")) continue;
      if (!near(t.optJSONObject("pickup_station"), q, "pickup") || !near(t.optJSONObject("dropoff_station"), q, "dropoff")) continue;
      java.time.Instant leaves = travelTime(t, "pickup");
      if (!leaves.isBefore(day) && leaves.isBefore(day.plus(java.time.Duration.ofDays(1)))) out.add(t);
    }
    return out;
  }

  private static java.time.Instant travelTime(JSONObject trip, String side) {
    return java.time.Instant.parse(trip.optString(side + "_time", trip.optString("date")));
  }

  /** The day's departure windows (code, start and end hour from the searched day's start). */
  private static final String[][] DEPARTURE_WINDOWS = {{"morning", "Morning", "0", "12"}, {"afternoon", "Afternoon", "12", "18"}, {"evening", "Evening", "18", "24"}};

  private static JSONObject carrierOf(JSONObject trip) {
    JSONObject c = trip.optJSONObject("carrier");
    return c == null ? new JSONObject() : c;
  }

  /** The pickup and dropoff stations, departure windows, carriers and price range (the trips' amounts, already in minor units as the app's slider reads them) of the trips found, and the sorting offered. */
  private JSONObject travelSearchConfigurations(List<JSONObject> found, Map<String, String> q) throws JSONException {
    java.time.Instant day = java.time.OffsetDateTime.parse(q.get("date")).toInstant();
    Map<String, JSONObject> pickups = new LinkedHashMap<>(), dropoffs = new LinkedHashMap<>(), operators = new LinkedHashMap<>(), windows = new LinkedHashMap<>();
    double min = Double.MAX_VALUE, max = 0;
    for (JSONObject t : found) {
      JSONObject from = t.getJSONObject("pickup_station"), to = t.getJSONObject("dropoff_station");
      pickups.put(from.getString("id"), new JSONObject().put("title", from.getString("name")).put("code", from.getString("id")));
      dropoffs.put(to.getString("id"), new JSONObject().put("title", to.getString("name")).put("code", to.getString("id")));
      JSONObject carrier = carrierOf(t);
      operators.put(carrier.optString("id", carrier.optString("name")), new JSONObject().put("title", carrier.optString("name"))
          .put("code", carrier.optString("id", carrier.optString("name"))));
      for (String[] w : DEPARTURE_WINDOWS) {
        java.time.Instant start = day.plus(java.time.Duration.ofHours(Integer.parseInt(w[2]))), end = day.plus(java.time.Duration.ofHours(Integer.parseInt(w[3])));
        java.time.Instant leaves = travelTime(t, "pickup");
        if (!leaves.isBefore(start) && leaves.isBefore(end)) windows.put(w[0], new JSONObject().put("title", w[1]).put("code", w[0])
            .put("from", start.toString()).put("to", end.toString()));
      }
      min = Math.min(min, price(t).optDouble("amount"));
      max = Math.max(max, price(t).optDouble("amount"));
    }
    JSONObject first = found.get(0);
    return new JSONObject()
        .put("cities", new JSONObject().put("pickup", first.getJSONObject("pickup_city").getString("name"))
            .put("dropoff", first.getJSONObject("dropoff_city").getString("name")))
        .put("filters", new JSONObject()
            .put("pickup_station", new JSONObject().put("options", new JSONArray(pickups.values())))
            .put("dropoff_station", new JSONObject().put("options", new JSONArray(dropoffs.values())))
            .put("departure_time", new JSONObject().put("options", new JSONArray(windows.values())))
            .put("operator", new JSONObject().put("options", new JSONArray(operators.values())))
            .put("price_range", new JSONObject().put("min", min).put("max", max).put("currency", price(first).opt("currency"))))
        .put("sorting", new JSONObject().put("default_option", "departure_time").put("options", new JSONArray()
            .put(new JSONObject().put("title", "Earliest departure").put("code", "departure_time"))
            .put(new JSONObject().put("title", "Lowest price").put("code", "price"))));
  }

  /** Whether a trip found passes the filters the app sent (stations, departure windows, operators, price bounds in minor units). */
  private static boolean travelFilters(JSONObject t, Map<String, String> q, String rawQuery) throws JSONException {
    String from = q.get("pickup_station"), to = q.get("dropoff_station");
    // The app's own option for every station.
    if (from != null && !from.equals("ALL_STATIONS_CODE") && !from.equals(t.getJSONObject("pickup_station").getString("id"))) return false;
    if (to != null && !to.equals("ALL_STATIONS_CODE") && !to.equals(t.getJSONObject("dropoff_station").getString("id"))) return false;
    List<String> windows = values(rawQuery, "departure_time[]"), operators = values(rawQuery, "operator[]");
    JSONObject carrier = carrierOf(t);
    if (!operators.isEmpty() && !operators.contains(carrier.optString("id", carrier.optString("name")))) return false;
    if (!windows.isEmpty()) {
      java.time.Instant day = java.time.OffsetDateTime.parse(q.get("date")).toInstant(), leaves = travelTime(t, "pickup");
      boolean inOne = false;
      for (String[] w : DEPARTURE_WINDOWS) {
        inOne |= windows.contains(w[0]) && !leaves.isBefore(day.plus(java.time.Duration.ofHours(Integer.parseInt(w[2]))))
            && leaves.isBefore(day.plus(java.time.Duration.ofHours(Integer.parseInt(w[3]))));
      }
      if (!inOne) return false;
    }
    double minor = price(t).optDouble("amount");
    if (q.containsKey("price_range_min") && minor < Double.parseDouble(q.get("price_range_min"))) return false;
    return !q.containsKey("price_range_max") || minor <= Double.parseDouble(q.get("price_range_max"));
  }

  /** Every value of a query key the app repeats (a list parameter). */
  private static List<String> values(String rawQuery, String key) {
    List<String> out = new ArrayList<>();
    if (rawQuery == null) return out;
    for (String pair : rawQuery.split("&")) {
      int i = pair.indexOf('=');
      if (i > 0 && URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8).equals(key)) out.add(URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
    }
    return out;
  }

  /** A travel trip as search results carry it: both stops with the walk from the place searched, the carrier and seller, price and fare classes. */
  private static JSONObject travelTrip(JSONObject t, Map<String, String> q) throws JSONException {
    JSONObject carrier = carrierOf(t);
    JSONArray classes = t.optJSONArray("fare_classes"), names = new JSONArray();
    for (int i = 0; classes != null && i < classes.length(); i++) names.put(new JSONObject().put("name", classes.getJSONObject(i).getString("name")));
    return new JSONObject().put("id", t.getString("id"))
        .put("pickup", travelStopWithWalk(t, "pickup", q)).put("dropoff", travelStopWithWalk(t, "dropoff", q))
        .put("pricing_data", new JSONObject().put("base_price", price(t)).put("has_multiple_prices", names.length() > 1))
        .put("carrier_data", new JSONObject().put("id", carrier.optString("id", carrier.optString("name"))).put("name", carrier.optString("name"))
            .put("logo", carrier.optString("logo")).put("rating", carrier.optDouble("rating", 0)))
        // A carrier selling its own seats is its own seller.
        .put("aggregator_data", t.has("aggregator_data") ? t.getJSONObject("aggregator_data") : new JSONObject().put("name", carrier.optString("name")))
        .put("amenities", t.has("amenities") ? t.getJSONArray("amenities") : new JSONArray())
        .put("fare_classes", names);
  }

  /** A stop with its station and the walk to it from the point searched (80 m a minute). */
  private static JSONObject travelStopWithWalk(JSONObject t, String side, Map<String, String> q) throws JSONException {
    JSONObject station = new JSONObject(t.getJSONObject(side + "_station").toString());
    JSONObject at = station.optJSONObject("location");
    String lat = q.get(side + "_lat"), lng = q.get(side + "_lng");
    double walk = lat == null || lng == null || at == null ? 0 : metres(at.getDouble("lat"), at.getDouble("lng"), Double.parseDouble(lat), Double.parseDouble(lng));
    long minutes = Math.round(walk / 80);
    String time = travelTime(t, side).toString();
    station.put("approach", new JSONObject().put("mode", "walking").put("time", time)
        .put("duration_display_text", minutes + " min").put("duration", minutes * 60.0));
    return new JSONObject().put("time", new JSONObject().put("value", time).put("timezone_offset", 0)).put("station", station);
  }

  /** Trips whose pickup and dropoff stations are the places asked for (by id, or within reach of the point), grouped by day. */
  private JSONObject search(Map<String, String> q) throws JSONException {
    int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
    int offset = q.get("offset") == null || q.get("offset").isEmpty() ? 0 : Integer.parseInt(q.get("offset"));
    Map<String, List<JSONObject>> byDay = new LinkedHashMap<>();
    for (JSONObject t : trips.values()) {
      if (!near(t.optJSONObject("pickup_station"), q, "pickup") || !near(t.optJSONObject("dropoff_station"), q, "dropoff")) continue;
      String day = t.has("date") ? t.get("date").toString() : "";
      if (q.containsKey("date") && !day.startsWith(q.get("date").substring(0, Math.min(10, q.get("date").length())))) continue;
      byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(t);
    }
    JSONArray items = new JSONArray();
    for (Map.Entry<String, List<JSONObject>> e : byDay.entrySet()) {
      List<JSONObject> all = e.getValue();
      List<JSONObject> page = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
      items.put(new JSONObject().put("count", all.size()).put("date", all.get(0).get("date"))
          .put("offset", String.valueOf(offset + page.size())).put("trips", new JSONArray(page)));
    }
    return new JSONObject().put("dates_count", items.length())
        .put("session_id", q.containsKey("session_id") ? q.get("session_id") : newId()).put("dates_items", items);
  }

  private static boolean near(JSONObject station, Map<String, String> q, String side) throws JSONException {
    if (station == null) return false;
    String id = q.get(side + "_place_id");
    if (id != null) return id.equals(station.optString("id"));
    String lat = q.get(side + "_lat"), lng = q.get(side + "_lng");
    JSONObject at = station.optJSONObject("location");
    return lat != null && lng != null && at != null
        && metres(at.getDouble("lat"), at.getDouble("lng"), Double.parseDouble(lat), Double.parseDouble(lng)) < WALK_METRES;
  }

  /** The city the rider signed up in (city_id), or null. */
  private JSONObject cityOf(JSONObject user) {
    return cities.get(user.optString("city_id"));
  }

  private JSONObject packageOption(String packageId, String optionId) throws JSONException {
    JSONObject pack = packages.get(packageId);
    if (pack == null) return null;
    return find(toList(pack.optJSONArray("other_commuter_package_options")), "id", optionId);
  }

  /** A subscription period's length in days (the only unit the app knows). */
  private static int days(JSONObject period) throws JSONException {
    return period.getInt("amount");
  }

  private static List<JSONObject> toList(JSONArray array) throws JSONException {
    List<JSONObject> out = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) out.add(array.getJSONObject(i));
    return out;
  }

  private static JSONObject find(List<JSONObject> list, String key, String value) {
    for (JSONObject o : list) if (value.equals(o.optString(key))) return o;
    return null;
  }

  /** A straight leg from [a] to [b]: its encoded polyline and the bounds around both ends. */
  private static JSONObject leg(JSONObject a, JSONObject b) throws JSONException {
    String line = polyline(new double[] {a.getDouble("lat"), a.getDouble("lng")}, new double[] {b.getDouble("lat"), b.getDouble("lng")});
    JSONObject bounds = new JSONObject()
        .put("northeast", new JSONObject().put("lat", Math.max(a.getDouble("lat"), b.getDouble("lat")))
            .put("lng", Math.max(a.getDouble("lng"), b.getDouble("lng"))))
        .put("southwest", new JSONObject().put("lat", Math.min(a.getDouble("lat"), b.getDouble("lat")))
            .put("lng", Math.min(a.getDouble("lng"), b.getDouble("lng"))));
    return new JSONObject().put("route", line).put("bounds", bounds);
  }

  /** Great-circle distance in metres. */
  private static double metres(double lat1, double lng1, double lat2, double lng2) {
    double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  /** A saved place counts as where the rider is within this distance. */
  private static final double HERE_METRES = 100;
  /** A station serves a searched point within this walking distance. */
  private static final double WALK_METRES = 1_000;

  private JSONArray citiesOf(String countryId) throws JSONException {
    JSONArray list = new JSONArray();
    for (JSONObject c : cities.values()) {
      JSONObject country = c.optJSONObject("country");
      if (countryId == null || countryId.equals(c.optString("country_id", country == null ? "" : country.optString("id")))) {
        list.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")));
      }
    }
    return list;
  }

  private String newId() {
    return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
  }

  /**
   * Prices a travel trip put in under /_admin/trips: the chosen fare class (the trip's default one
   * when none is named) times the seats asked for, plus the trip's convenience_fee, minus the
   * discount of a promotion_code found in the trip's "promotions" ({code, discount}).
   */
  private void fareDetails(HttpExchange ex, String tripId, JSONObject req) throws IOException, JSONException {
    JSONObject out = travelFare(ex, tripId, req);
    if (out != null) send(ex, 200, out);
  }

  /** The fare of fareDetails, or null once the refusal is sent. */
  private JSONObject travelFare(HttpExchange ex, String tripId, JSONObject req) throws IOException, JSONException {
    JSONObject trip = trips.get(tripId);
    if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return null; }
    String fareClassId = req.isNull("fare_class_id") ? null : req.getString("fare_class_id");
    JSONObject fareClass = null;
    JSONArray classes = trip.optJSONArray("fare_classes");
    for (int i = 0; classes != null && i < classes.length(); i++) {
      JSONObject c = classes.getJSONObject(i);
      if (fareClassId == null ? c.optBoolean("is_default") : c.getString("id").equals(fareClassId)) fareClass = c;
    }
    if (fareClass == null) { send(ex, 404, error("This fare class is not sold on this trip", "fare_class_not_found").put("user_message_title", "Fare class unavailable")); return null; }
    int seats = req.getInt("seat_count");
    int maxSeats = trip.optInt("max_bookable_seat_count", Integer.MAX_VALUE);
    if (seats > maxSeats) { send(ex, 400, error("You can book up to " + maxSeats + " seats on this trip", "max_seats_exceeded").put("user_message_title", "Too many seats")); return null; }
    JSONObject price = fareClass.getJSONObject("price");
    double seatsFare = price.getDouble("amount") * seats;
    JSONObject fee = trip.optJSONObject("convenience_fee");
    double feeAmount = fee == null ? 0 : fee.getDouble("amount");
    JSONObject discount = null;
    if (!req.isNull("promotion_code")) {
      String code = req.getString("promotion_code");
      JSONArray promos = trip.optJSONArray("promotions");
      for (int i = 0; promos != null && i < promos.length(); i++) {
        if (promos.getJSONObject(i).getString("code").equals(code)) discount = promos.getJSONObject(i).getJSONObject("discount");
      }
      if (discount == null) { send(ex, 400, error("This promo code is not valid for this trip", "invalid_promo_code")); return null; }
    }
    Object currency = price.get("currency");
    double finalFare = seatsFare + feeAmount - (discount == null ? 0 : discount.getDouble("amount"));
    JSONObject out = new JSONObject()
        .put("seats_base_fare", new JSONObject().put("amount", seatsFare).put("currency", currency))
        .put("base_fare", new JSONObject().put("amount", seatsFare).put("currency", currency))
        .put("convenience_fee", new JSONObject().put("amount", feeAmount).put("currency", currency))
        .put("final_fare", new JSONObject().put("amount", Math.max(0, finalFare)).put("currency", currency));
    if (discount != null) out.put("promotion_discount", discount);
    return out;
  }

  private static String bearer(HttpExchange ex) {
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    if (auth == null) return "";
    return auth.startsWith("Bearer ") ? auth.substring(7) : auth;
  }

  /** Seats of a trip put in under /_admin/trips (its bus_capacity) not taken by its bookings. */
  private int freeSeats(JSONObject trip) throws JSONException {
    int free = trip.getJSONObject("bus_capacity").getInt("available_seats");
    for (JSONObject b : bookings.values()) {
      if (b.optString("trip_id").equals(trip.getString("id")) && !b.optString("status").equals("cancelled")) {
        free -= b.optInt("seat_count", 1);
      }
    }
    return free;
  }

  /** The price of seats on a trip: its pricing_data.original_price per seat, nothing taken off. */
  private static JSONObject tripPrice(JSONObject trip, int seats) throws JSONException {
    JSONObject perSeat = trip.getJSONObject("pricing_data").getJSONObject("original_price");
    JSONObject total = new JSONObject().put("amount", perSeat.getDouble("amount") * seats)
        .put("currency", perSeat.getString("currency"));
    return new JSONObject().put("trip_price", total).put("original_price", total).put("amount_to_pay", total)
        .put("price_breakdown", new JSONObject());
  }

  /**
   * A trip's booking configuration: one seat's price, the seats still free, and the rider's
   * payment options (cash, and each saved card; cash is the default while no card is).
   */
  private JSONObject tripConfig(JSONObject trip, List<JSONObject> myCards) throws JSONException {
    JSONObject info = tripPrice(trip, 1).put("available_seat_count", trip.has("bus_capacity") ? freeSeats(trip) : 1)
        .put("trip_category", new JSONObject().put("trip_type", trip.optString("type").equals("travel") ? "TRAVEL" : "REGULAR"));
    boolean cardDefault = false;
    for (JSONObject c : myCards) cardDefault |= c.optBoolean("default");
    JSONArray options = new JSONArray().put(new JSONObject().put("type", "cash").put("default", !cardDefault).put("valid", true));
    for (JSONObject c : myCards) options.put(new JSONObject(c.toString()).put("valid", true));
    return new JSONObject().put("user_debt", new JSONObject().put("debt_status", "no_debt_limit"))
        .put("payment_options", options).put("trip", info).put("promotions", new JSONArray())
        .put("fare_breakdown", trip.has("fare_breakdown") ? trip.get("fare_breakdown") : JSONObject.NULL)
        .put("booking_schema", trip.has("booking_schema") ? trip.get("booking_schema") : JSONObject.NULL);
  }

  private static boolean samePhone(JSONObject a, JSONObject b) {
    return a.optString("national_number").equals(b.optString("national_number"))
        && a.optString("region_code").equalsIgnoreCase(b.optString("region_code"));
  }

  /** The signed-up user with this phone (as sent at sign-up), or null. */
  private JSONObject registered(JSONObject phone) throws JSONException {
    for (JSONObject u : usersByPhone.values()) {
      JSONObject own = u.optJSONObject("phone_data");
      if (u.optBoolean("is_registered") && own != null && samePhone(own, phone)) return u;
    }
    return null;
  }

  /** The user and the session a sign-up or sign-in opens, as the app parses them. */
  private static JSONObject session(JSONObject u, String token) throws JSONException {
    return new JSONObject()
        .put("user", new JSONObject().put("id", u.getString("id")).put("name", u.optString("name"))
            .put("phone_data", u.getJSONObject("phone_data")).put("email", u.opt("email")).put("is_verified", u.optBoolean("is_verified", true)))
        .put("auth", new JSONObject().put("access_token", token).put("refresh_token", token)
            .put("sockets_token", token).put("auth_providers", new JSONArray().put("basic")));
  }

  private static JSONObject error(String message, String code) {
    Map<String, String> fields = new LinkedHashMap<>();
    fields.put("message", message);
    fields.put("error_code", code);
    return new JSONObject(fields);
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> out = new LinkedHashMap<>();
    if (raw == null) return out;
    for (String pair : raw.split("&")) {
      int i = pair.indexOf('=');
      if (i > 0) {
        out.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
      }
    }
    return out;
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toString(StandardCharsets.UTF_8);
  }

  /** A one-page PDF, a line of Helvetica text a row, as the app's ticket viewer renders it. */
  private static void sendPdf(HttpExchange ex, String... lines) throws IOException {
    StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 770 Td 18 TL");
    for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") '");
    text.append(" ET");
    String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
    StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
    StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
    for (int i = 0; i < objects.length; i++) {
      xref.append(String.format("%010d 00000 n \n", pdf.length()));
      pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
    }
    int start = pdf.length();
    pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
        .append(start).append("\n%%EOF\n");
    byte[] bytes = pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    ex.getResponseHeaders().set("Content-Type", "application/pdf");
    ex.sendResponseHeaders(200, bytes.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(bytes);
    }
  }

  private static void send(HttpExchange ex, int status, Object body) throws IOException {
    byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(bytes);
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    RiderServer server = new RiderServer(port).start();
    System.out.println("Rider server stand-in listening on " + server.url());
  }

  // ---- Cards added through the gateway's page, travel policies and cancellation fees ----

  /** card authorization reference -> {id, user_id, card_id (null for a new card), paid, card_number} */
  private final Map<String, JSONObject> cardAuthorizations = new LinkedHashMap<>();

  /**
   * The gateway's side of a card the rider enters on its page: a billing service, so the
   * authorization stays unpaid (and no card is saved) unless a test's own call approves it here with
   * the card number the rider typed; approved, the card is tokenised and saved to the rider's cards.
   */
  public synchronized void approveCard(String referenceId, String cardNumber) throws JSONException {
    JSONObject auth = cardAuthorizations.get(referenceId);
    if (auth == null || auth.getBoolean("paid")) return;
    auth.put("paid", true);
    List<JSONObject> mine = cards.computeIfAbsent(auth.getString("user_id"), k -> new ArrayList<>());
    JSONObject existing = auth.isNull("card_id") ? null : find(mine, "card_id", auth.getString("card_id"));
    if (existing != null) { existing.put("authorized", true); return; }
    String digits = cardNumber.replaceAll("\\D", "");
    String subtype = digits.startsWith("4") ? "VISA" : digits.startsWith("5") ? "MASTERCARD" : "OTHER";
    JSONObject card = new JSONObject().put("type", "card").put("card_id", newId()).put("card_subtype", subtype)
        .put("card_number", "xxxx-xxxx-xxxx-" + digits.substring(Math.max(0, digits.length() - 4)))
        .put("default", mine.isEmpty()).put("authorized", true);
    mine.add(card);
    auth.put("card_id", card.getString("card_id"));
  }

  private boolean routeCardsAndTravelPolicies(HttpExchange ex, String method, String r, String[] p,
      String body, JSONObject user) throws IOException, JSONException {
    String uid = user.getString("id");
    if (method.equals("POST") && r.equals("payments/authorize-card")) {
      // A new card (no card_id) or one of the rider's cards to authorize on the gateway's page.
      JSONObject req = body.isEmpty() ? new JSONObject() : new JSONObject(body);
      String cardId = req.optString("card_id", null);
      if (cardId != null && find(cards.computeIfAbsent(uid, k -> new ArrayList<>()), "card_id", cardId) == null) {
        send(ex, 404, error("Unknown payment method", "payment_method_not_found"));
        return true;
      }
      String ref = newId();
      cardAuthorizations.put(ref, new JSONObject().put("id", ref).put("user_id", uid)
          .put("card_id", cardId == null ? JSONObject.NULL : cardId).put("paid", false));
      send(ex, 200, new JSONObject().put("payment_url", url() + "payments/cards/" + ref));
    } else if (method.equals("GET") && p.length == 6 && p[2].equals("payments") && p[3].equals("cards") && p[5].equals("result")) {
      // What the gateway's page reports to the app once the rider leaves it: paid (200) or refused (400).
      JSONObject auth = cardAuthorizations.get(p[4]);
      if (auth == null || !auth.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown card authorization", "not_found")); return true; }
      send(ex, 200, auth.getBoolean("paid")
          ? new JSONObject().put("status", 200).put("response", new JSONObject().put("id", auth.getString("card_id")))
          : new JSONObject().put("status", 400).put("response", new JSONObject().put("message", "The card was not authorized")));
    } else if (method.equals("GET") && p.length == 6 && p[3].equals("travel") && p[5].equals("policies")
        && (p[2].equals("trips") || p[2].equals("bookings"))) {
      // The carrier's policy of a trip (or of a booking's trip): each fare class's policy text, the
      // cancellation fee a seat and until when it may be cancelled, and the carrier's terms.
      JSONObject trip = trips.get(p[4]);
      if (p[2].equals("bookings")) {
        JSONObject b = bookings.get(p[4]);
        trip = b == null || !b.getString("user_id").equals(uid) ? null : trips.get(b.getString("trip_id"));
      }
      if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return true; }
      send(ex, 200, travelPolicies(trip));
    } else {
      return false;
    }
    return true;
  }

  /** A trip's policies: its fare classes' policy texts, its cancellation fee a seat and cut-off (put in as hours, sent in seconds), the carrier's terms. */
  private JSONObject travelPolicies(JSONObject trip) throws JSONException {
    JSONArray fareClasses = new JSONArray();
    JSONArray classes = trip.optJSONArray("fare_classes");
    for (int i = 0; classes != null && i < classes.length(); i++) {
      JSONObject c = classes.getJSONObject(i);
      if (c.has("policy")) fareClasses.put(new JSONObject().put("name", c.getString("name")).put("policy_text", c.getString("policy")));
    }
    boolean cancellable = !trip.optBoolean("not_cancellable", false);
    JSONObject fee = new JSONObject().put("amount", trip.optDouble("cancellation_fee", 0)).put("currency", price(trip).opt("currency"));
    JSONObject carrier = trip.optJSONObject("carrier");
    return new JSONObject()
        .put("cancellation_policy", new JSONObject()
            .put("fare_classes_policies", fareClasses.length() == 0 ? JSONObject.NULL : fareClasses)
            .put("generic_policy", new JSONObject().put("cancellation_allowed", cancellable)
                .put("cancellation_parameters", cancellable ? new JSONObject()
                    .put("cutoff_time", trip.optLong("cancellation_cutoff_hours", 24) * 3600).put("fee", fee) : JSONObject.NULL)))
        .put("terms", new JSONObject()
            .put("text", carrier == null ? JSONObject.NULL : carrier.opt("terms"))
            .put("url", carrier == null ? JSONObject.NULL : carrier.opt("terms_url")));
  }

  /** What cancelling a travel booking costs: the trip's cancellation fee a seat for the seats booked. */
  private JSONObject travelCancellationFee(JSONObject b) throws JSONException {
    JSONObject trip = trips.get(b.getString("trip_id"));
    return new JSONObject().put("amount", trip.optDouble("cancellation_fee", 0) * b.optInt("seat_count", 1))
        .put("currency", price(trip).opt("currency"));
  }

  /** The price of the fare class the travel booking was made in, else the trip's own price. */
  private static JSONObject bookedFareClassPrice(JSONObject trip, JSONObject b) throws JSONException {
    JSONObject details = b.optJSONObject("booking_details");
    String fareClassId = details == null ? null : details.optString("fare_class_id", null);
    JSONObject fareClass = fareClassId == null ? null : find(toList(trip.optJSONArray("fare_classes")), "id", fareClassId);
    return fareClass != null && fareClass.has("price") ? fareClass.getJSONObject("price") : price(trip);
  }

  /**
   * A booking's share link: the rider's own open booking gets one token (kept with the booking, so
   * asking again gives the same link), a page of this server and when it stops working (the trip's
   * drop-off time).
   */
  private boolean routeBookingShares(HttpExchange ex, String method, String[] p, JSONObject user)
      throws IOException, JSONException {
    if (!(method.equals("POST") && p.length == 5 && p[2].equals("bookings") && p[4].equals("share"))) return false;
    JSONObject b = bookings.get(p[3]);
    if (b == null || !b.getString("user_id").equals(user.getString("id"))) {
      send(ex, 404, error("Unknown booking", "booking_not_found"));
      return true;
    }
    if (!b.getString("status").equals("booked") && !b.getString("status").equals("checked_in")) {
      send(ex, 409, error("Only an upcoming trip can be shared", "booking_not_shareable"));
      return true;
    }
    if (!b.has("share_token")) b.put("share_token", newId());
    JSONObject trip = trips.get(b.getString("trip_id"));
    Object until = trip.has("dropoff_time") ? trip.get("dropoff_time") : trip.opt("date");
    send(ex, 200, new JSONObject().put("token", b.getString("share_token")).put("expiresAt", until)
        .put("url", url() + "share/" + b.getString("share_token")));
    return true;
  }

  /**
   * The home's travel explorer: the drop-off cities of the travel trips put in, other than the city
   * asked for, each with its cheapest fare and the bounds of its drop-off stations.
   */
  private boolean routeTravelExplorer(HttpExchange ex, String method, String[] p) throws IOException, JSONException {
    if (!method.equals("GET") || p.length != 5 || !p[2].equals("city") || !p[4].equals("travel_cities")) return false;
    Map<String, JSONObject> cities = new LinkedHashMap<>();
    for (JSONObject t : trips.values()) {
      JSONObject city = t.optJSONObject("dropoff_city");
      if (!"travel".equals(t.optString("type")) || city == null || city.getString("id").equals(p[3])) continue;
      JSONObject price = t.getJSONObject("pricing_data").getJSONObject("original_price");
      JSONObject at = t.getJSONObject("dropoff_station").getJSONObject("location");
      JSONObject known = cities.get(city.getString("id"));
      if (known == null) {
        cities.put(city.getString("id"), new JSONObject().put("id", city.getString("id")).put("name", city.getString("name"))
            .put("image", JSONObject.NULL).put("min_travel_price", new JSONObject(price.toString()))
            .put("bounds", new JSONObject().put("northeast", new JSONObject(at.toString())).put("southwest", new JSONObject(at.toString()))));
        continue;
      }
      if (price.getDouble("amount") < known.getJSONObject("min_travel_price").getDouble("amount")) {
        known.put("min_travel_price", new JSONObject(price.toString()));
      }
      JSONObject ne = known.getJSONObject("bounds").getJSONObject("northeast"), sw = known.getJSONObject("bounds").getJSONObject("southwest");
      ne.put("lat", Math.max(ne.getDouble("lat"), at.getDouble("lat"))).put("lng", Math.max(ne.getDouble("lng"), at.getDouble("lng")));
      sw.put("lat", Math.min(sw.getDouble("lat"), at.getDouble("lat"))).put("lng", Math.min(sw.getDouble("lng"), at.getDouble("lng")));
    }
    send(ex, 200, new JSONObject().put("cities", new JSONArray(cities.values())));
    return true;
  }

  /**
   * The booking confirmation's promo code check: a trip's price with a promotion_code found in the
   * trip's "promotions" ({code, discount}) is the seats' price less the code's discount (never below
   * zero). A code the trip does not have is left to the plain price check, which refuses it.
   * Choosing cash as the default payment method leaves none of the rider's cards the default.
   */
  private boolean routeConfirmBooking(HttpExchange ex, String method, String r, String[] p, Map<String, String> q,
      String body, JSONObject user) throws IOException, JSONException {
    if (method.equals("POST") && r.equals("payments/default")
        && "cash".equals(new JSONObject(body).getJSONObject("payment_option").optString("type"))) {
      for (JSONObject c : cards.getOrDefault(user.getString("id"), new ArrayList<>())) c.put("default", false);
      send(ex, 200, new JSONObject());
      return true;
    }
    if (!(method.equals("GET") && p.length == 5 && p[2].equals("trips") && p[4].equals("calculate_price"))) return false;
    JSONObject trip = trips.get(p[3]);
    String code = q.get("promotion_code");
    if (trip == null || code == null || code.isEmpty()) return false;
    JSONObject discount = null;
    JSONArray promos = trip.optJSONArray("promotions");
    for (int i = 0; promos != null && i < promos.length(); i++) {
      if (promos.getJSONObject(i).getString("code").equalsIgnoreCase(code)) discount = promos.getJSONObject(i).getJSONObject("discount");
    }
    if (discount == null) return false;
    JSONObject price = tripPrice(trip, Integer.parseInt(q.getOrDefault("seat_count", "1")));
    JSONObject original = price.getJSONObject("original_price");
    double off = Math.min(discount.getDouble("amount"), original.getDouble("amount"));
    JSONObject toPay = new JSONObject().put("amount", original.getDouble("amount") - off).put("currency", original.get("currency"));
    price.put("trip_price", toPay).put("amount_to_pay", toPay).put("original_trip_price", original)
        .put("price_breakdown", new JSONObject().put("promotion_discount",
            new JSONObject().put("amount", off).put("currency", original.get("currency"))));
    send(ex, 200, price);
    return true;
  }

  /** The operator's app settings (/_admin/app_config: min_build_number) and account deletion reasons (/_admin/deletion_reasons). */
  private JSONObject appConfig = new JSONObject();
  private final Map<String, JSONObject> deletionReasons = new LinkedHashMap<>();
  /** user id -> why the rider deleted their account (the reason's id) */
  private final Map<String, String> deletedAccounts = new LinkedHashMap<>();
  /** "provider:token" -> the user a social account is connected to */
  private final Map<String, JSONObject> socialAccounts = new LinkedHashMap<>();
  /** corporate id -> a business the operator serves (as the app parses it, plus "employees": their phones' national numbers) */
  private final Map<String, JSONObject> corporates = new LinkedHashMap<>();

  /**
   * Account settings: a build older than the operator's min_build_number is answered 410 (the app
   * then asks for an update); the rider's city, chosen by id or found by a location within a
   * city's bounds; the reasons a rider may give for deleting their account, and the deletion
   * itself (refused while the rider has an open booking or owes the wallet money), after which
   * the rider's sessions and phone are forgotten; disconnecting a social sign-in provider (refused
   * for the last way to sign in).
   */
  private boolean routeAccountSettings(HttpExchange ex, String method, String[] p,
      Map<String, String> q, String body) throws IOException, JSONException {
    if (p.length == 2 && p[0].equals("_admin") && method.equals("POST")) {
      JSONObject item = new JSONObject(body);
      if (p[1].equals("app_config")) appConfig = item;
      else if (p[1].equals("deletion_reasons")) deletionReasons.put(item.getString("_id"), item);
      else if (p[1].equals("corporates")) corporates.put(item.getString("id"), item);
      else return false;
      send(ex, 201, item);
      return true;
    }
    String build = ex.getRequestHeaders().getFirst("Build-Number");
    if (appConfig.has("min_build_number") && build != null && Integer.parseInt(build) < appConfig.getInt("min_build_number")) {
      send(ex, 410, error("This version of the app is no longer supported. Update the app to go on.", "app_update_required"));
      return true;
    }
    if (p.length < 3 || !p[0].equals("user") || !p[1].equals("v2")) return false;
    String r = String.join("/", java.util.Arrays.copyOfRange(p, 2, p.length));
    if (method.equals("POST") && (r.equals("auth_social/signup") || r.equals("auth_social/signin"))) {
      // A social provider's token stands for the rider's account there: signing up with it (after
      // verifying a phone) connects that provider; signing in with it finds the account it connects.
      JSONObject req = new JSONObject(body);
      String account = req.getString("provider") + ":" + req.getString("token");
      JSONObject u = socialAccounts.get(account);
      if (r.endsWith("signup")) {
        u = verifiedUsers.remove(req.optString("verification_code_id"));
        if (u == null) { send(ex, 422, error("Verify your phone number first", "invalid_verification_code")); return true; }
        u.put("phone_data", req.getJSONObject("phone_data")).put("email", req.opt("email")).put("city_id", req.getString("city_id"))
            .put("name", u.optString("name")).put("is_registered", true)
            .put("social_providers", new JSONArray().put(req.getString("provider")));
        socialAccounts.put(account, u);
      } else if (u == null || !usersByPhone.containsValue(u)) {
        send(ex, 404, error("No account is connected to this " + req.getString("provider") + " account", "social_account_not_found"));
        return true;
      }
      String token = newId();
      usersByToken.put(token, u);
      JSONObject session = session(u, token);
      session.getJSONObject("auth").put("auth_providers", authProviders(u));
      send(ex, 200, session);
      return true;
    }
    JSONObject user = usersByToken.get(bearer(ex));
    if (user == null) return false;
    String uid = user.getString("id");
    if (method.equals("POST") && r.equals("city")) {
      JSONObject req = new JSONObject(body);
      JSONObject city = null;
      if (req.optString("type").equals("city")) {
        city = cities.get(req.optString("city_id"));
      } else if (req.optString("type").equals("coords")) {
        for (JSONObject c : cities.values()) {
          JSONObject b = c.optJSONObject("bounds");
          if (b == null) continue;
          JSONObject ne = b.getJSONObject("northeast"), sw = b.getJSONObject("southwest");
          double lat = req.getDouble("lat"), lng = req.getDouble("lng");
          if (lat <= ne.getDouble("lat") && lat >= sw.getDouble("lat") && lng <= ne.getDouble("lng") && lng >= sw.getDouble("lng")) city = c;
        }
      }
      if (city == null) { send(ex, 404, error("We are not in this city yet", "city_not_found")); return true; }
      user.put("city_id", city.getString("id"));
      send(ex, 200, new JSONObject());
    } else if (method.equals("GET") && r.equals("deletion_reasons")) {
      send(ex, 200, new JSONArray(deletionReasons.values()));
    } else if (method.equals("DELETE") && r.equals("me")) {
      String reason = new JSONObject(body).optString("id");
      if (!deletionReasons.containsKey(reason)) { send(ex, 422, error("Choose why you are leaving", "invalid_deletion_reason")); return true; }
      for (JSONObject b : bookings.values()) {
        String status = b.getString("status");
        if (b.getString("user_id").equals(uid) && (status.equals("booked") || status.equals("checked_in"))) {
          send(ex, 422, error("Finish or cancel your bookings before you delete your account.", "DELETE_ACCOUNT_USER_HAS_UNCOMPLETED_BOOKING")
              .put("user_message_title", "You have a booking"));
          return true;
        }
      }
      JSONObject wallet = wallets.get(uid);
      if (wallet != null && wallet.getDouble("amount") < 0) {
        send(ex, 422, error("Pay what you owe from your wallet before you delete your account.", "DELETE_ACCOUNT_USER_HAS_NEGATIVE_BALANCE")
            .put("user_message_title", "Your wallet balance is negative"));
        return true;
      }
      usersByToken.values().removeIf(u -> u == user);
      usersByPhone.values().removeIf(u -> u == user);
      deletedAccounts.put(uid, reason);
      send(ex, 200, new JSONObject());
    } else if (method.equals("POST") && r.equals("disconnect_social_auth_provider")) {
      String provider = new JSONObject(body).getString("provider");
      JSONArray social = user.optJSONArray("social_providers");
      JSONArray kept = new JSONArray();
      boolean had = false;
      for (int i = 0; social != null && i < social.length(); i++) {
        if (social.getString(i).equals(provider)) had = true; else kept.put(social.getString(i));
      }
      if (!had) { send(ex, 404, error("This account is not connected", "social_provider_not_connected")); return true; }
      if (kept.length() == 0 && !user.has("password")) {
        send(ex, 422, error("Add a password before you disconnect your last account", "last_auth_provider"));
        return true;
      }
      user.put("social_providers", kept);
      socialAccounts.entrySet().removeIf(e -> e.getKey().startsWith(provider + ":") && e.getValue() == user);
      send(ex, 200, new JSONObject());
    } else if (method.equals("PUT") && p.length == 5 && p[2].equals("business") && p[3].equals("profiles")) {
      // The rider completes or edits their business profile: name, gender, pick-up address and email.
      Object profile = corporateProfile(user);
      if (!(profile instanceof JSONObject) || !((JSONObject) profile).getString("id").equals(p[4])) {
        send(ex, 404, error("Unknown business profile", "corporate_profile_not_found"));
        return true;
      }
      JSONObject req = new JSONObject(body);
      JSONObject own = (JSONObject) profile;
      if (req.has("employee_name")) own.put("employee_name", req.get("employee_name"));
      if (req.has("gender")) own.put("gender", req.get("gender"));
      if (req.has("pickup")) own.put("home_address", req.get("pickup"));
      if (req.has("email")) own.put("email", req.get("email"));
      own.put("is_complete", true);
      send(ex, 200, new JSONObject());
    } else if (method.equals("GET") && r.equals("bookings/unrated")) {
      // The rider's latest ended booking not rated yet, if any.
      JSONObject unrated = null;
      for (JSONObject b : bookings.values()) {
        if (b.getString("user_id").equals(uid) && b.getString("status").equals("completed") && !b.optBoolean("rated")) unrated = b;
      }
      send(ex, 200, new JSONObject().put("booking", unrated == null ? JSONObject.NULL : bookingInfo(unrated)));
    } else if (routeShifts(ex, method, r, p, q, body, user)) {
      return true;
    } else {
      return false;
    }
    return true;
  }

  /** The ways a rider signs in: the social providers they signed in with, and basic (phone and password) unless they only ever used a social one. */
  private static JSONArray authProviders(JSONObject u) throws JSONException {
    JSONArray social = u.optJSONArray("social_providers");
    JSONArray out = new JSONArray();
    if (u.has("password") || social == null || social.length() == 0) out.put("basic");
    for (int i = 0; social != null && i < social.length(); i++) out.put(social.getString(i));
    return out;
  }

  /**
   * The rider's business profile: made the first time it is asked for when a corporate put in by
   * the operator lists the rider's phone among its employees (incomplete until the rider fills it
   * in), else null.
   */
  private Object corporateProfile(JSONObject u) throws JSONException {
    if (u.has("corporate_profile")) return u.getJSONObject("corporate_profile");
    JSONObject phone = u.optJSONObject("phone_data");
    if (phone == null) phone = u.getJSONObject("phone").optJSONObject("phone_data");
    for (JSONObject corp : corporates.values()) {
      JSONArray employees = corp.optJSONArray("employees");
      for (int i = 0; employees != null && phone != null && i < employees.length(); i++) {
        if (!employees.getString(i).equals(phone.optString("national_number"))) continue;
        JSONObject corporate = new JSONObject(corp.toString());
        corporate.remove("employees");
        JSONObject profile = new JSONObject().put("id", newId()).put("corporate", corporate)
            .put("employee_name", u.optString("name")).put("employee_id", JSONObject.NULL)
            .put("gender", JSONObject.NULL).put("home_address", JSONObject.NULL).put("email", u.opt("email"))
            .put("is_complete", false).put("can_use_private_fleet", corp.optBoolean("can_use_private_fleet"));
        u.put("corporate_profile", profile);
        return profile;
      }
    }
    return JSONObject.NULL;
  }

  /** The reason a deleted account gave, or null while the account exists. */
  public synchronized String deletionReason(String userId) {
    return deletedAccounts.get(userId);
  }
  /** reservation id -> a rider's shift reservation {id, user_id, corporate_id, shift_id, day, direction} */
  private final Map<String, JSONObject> shiftReservations = new LinkedHashMap<>();

  /**
   * Business shifts: a corporate put in under /_admin/corporates names its office ("office_location")
   * and its daily shifts ("shifts": {id, direction to_office|from_office, time HH:mm}), offered for
   * the next "shift_days" days (7 unless given). A rider listed among its employees reserves one
   * shift a day in each direction (a new one replaces the old), lists the reservations by day,
   * moves one to another shift, or cancels it.
   */
  private boolean routeShifts(HttpExchange ex, String method, String r, String[] p,
      Map<String, String> q, String body, JSONObject user) throws IOException, JSONException {
    String uid = user.getString("id");
    Object found = corporateProfile(user);
    JSONObject corp = found instanceof JSONObject ? corporates.get(((JSONObject) found).getJSONObject("corporate").getString("id")) : null;
    if (method.equals("GET") && p.length == 7 && p[2].equals("business") && p[4].equals("office") && p[6].equals("shifts")) {
      if (corp == null || !corp.getString("id").equals(p[3])) { send(ex, 404, error("You are not part of this business", "corporate_not_found")); return true; }
      String direction = q.getOrDefault("direction", "to_office");
      JSONArray days = new JSONArray();
      java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
      for (int d = 0; d < corp.optInt("shift_days", 7); d++) {
        String day = today.plusDays(d).toString();
        JSONArray shifts = new JSONArray();
        for (JSONObject shift : toList(corp.optJSONArray("shifts"))) {
          if (!shift.getString("direction").equals(direction)) continue;
          JSONObject reservation = null;
          for (JSONObject res : shiftReservations.values()) {
            if (res.getString("user_id").equals(uid) && res.getString("shift_id").equals(shift.getString("id")) && res.getString("day").equals(day)) reservation = res;
          }
          shifts.put(new JSONObject().put("id", shift.getString("id")).put("date", day + "T" + shift.getString("time") + ":00Z")
              .put("is_reserved", reservation != null).put("reservation", reservation == null ? JSONObject.NULL : reservation.getString("id")));
        }
        days.put(new JSONObject().put("date", day + "T00:00:00Z").put("shifts", shifts));
      }
      send(ex, 200, new JSONObject().put("days", days));
    } else if (method.equals("POST") && (r.equals("business/shifts/reserve") || r.equals("business/shifts/reschedule"))) {
      JSONObject req = new JSONObject(body);
      JSONObject shift = corp == null ? null : find(toList(corp.optJSONArray("shifts")), "id", req.getString("shift_id"));
      if (shift == null) { send(ex, 404, error("This shift is not offered", "shift_not_found")); return true; }
      if (r.endsWith("reschedule")) {
        JSONObject old = shiftReservations.get(req.getString("reservation_id"));
        if (old == null || !old.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown reservation", "reservation_not_found")); return true; }
        shiftReservations.remove(old.getString("id"));
      }
      String day = req.getString("date").substring(0, 10);
      shiftReservations.values().removeIf(res -> {
        try {
          return res.getString("user_id").equals(uid) && res.getString("day").equals(day)
              && res.getString("direction").equals(shift.getString("direction"));
        } catch (JSONException e) {
          throw new IllegalStateException(e);
        }
      });
      JSONObject reservation = new JSONObject().put("id", newId()).put("user_id", uid).put("corporate_id", corp.getString("id"))
          .put("shift_id", shift.getString("id")).put("day", day).put("direction", shift.getString("direction"))
          .put("time", shift.getString("time"));
      shiftReservations.put(reservation.getString("id"), reservation);
      send(ex, 200, new JSONObject());
    } else if (method.equals("GET") && r.equals("business/shifts/reservations")) {
      List<JSONObject> mine = new ArrayList<>();
      for (JSONObject res : shiftReservations.values()) if (res.getString("user_id").equals(uid)) mine.add(res);
      mine.sort((a, b) -> (a.optString("day") + a.optString("time")).compareTo(b.optString("day") + b.optString("time")));
      JSONObject profile = found instanceof JSONObject ? (JSONObject) found : null;
      JSONObject home = profile == null ? null : profile.optJSONObject("home_address");
      String homeText = home == null ? "Home" : home.optString("address", "Home");
      String office = corp == null ? "Office" : corp.getJSONObject("office_location").optString("address", "Office");
      Map<String, JSONArray> byDay = new LinkedHashMap<>();
      for (JSONObject res : mine) {
        boolean toOffice = res.getString("direction").equals("to_office");
        byDay.computeIfAbsent(res.getString("day"), k -> new JSONArray()).put(new JSONObject().put("id", res.getString("id"))
            .put("pickup", toOffice ? homeText : office).put("dropoff", toOffice ? office : homeText)
            .put("direction", res.getString("direction")).put("shift_time", res.getString("day") + "T" + res.getString("time") + ":00Z"));
      }
      JSONArray groups = new JSONArray();
      for (Map.Entry<String, JSONArray> e : byDay.entrySet()) groups.put(new JSONObject().put("date", e.getKey() + "T00:00:00Z").put("reservations", e.getValue()));
      send(ex, 200, new JSONObject().put("reservations_groups", groups));
    } else if (method.equals("DELETE") && p.length == 6 && r.startsWith("business/shifts/reservations/")) {
      JSONObject res = shiftReservations.get(p[5]);
      if (res == null || !res.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown reservation", "reservation_not_found")); return true; }
      shiftReservations.remove(p[5]);
      send(ex, 200, new JSONObject());
    } else {
      return false;
    }
    return true;
  }

  /** phone's national number -> the codes sent to reset its account's password; reset token -> the account it may set a new password for */
  private final Map<String, List<JSONObject>> resetCodes = new LinkedHashMap<>();
  private final Map<String, JSONObject> resetTokens = new LinkedHashMap<>();
  private static final int RESET_CODES_PER_PHONE = 5;

  /**
   * A forgotten password, before any session: whether a phone's account can reset its password
   * (reset_password), a code sent to that phone (send_otp, at most five; the SMS is kept like a
   * verification code's), the code checked for a reset token (verify_otp_and_reset_password), and
   * the new password set with that token once (password/reset).
   */
  private boolean routeAuth(HttpExchange ex, String method, String r, Map<String, String> q, String body)
      throws IOException, JSONException {
    if (!method.equals("POST")) return false;
    if (r.equals("reset_password") || r.equals("send_otp")) {
      JSONObject req = new JSONObject(body);
      JSONObject phone = req.getJSONObject("phone_data");
      JSONObject u = registered(phone);
      if (u == null) { send(ex, 404, error("No account uses this phone number", "user_not_found")); return true; }
      if (r.equals("reset_password")) { send(ex, 200, new JSONObject().put("resetToken", JSONObject.NULL)); return true; }
      List<JSONObject> sent = resetCodes.computeIfAbsent(phone.optString("national_number"), k -> new ArrayList<>());
      if (sent.size() >= RESET_CODES_PER_PHONE) {
        send(ex, 429, error("Too many codes were sent to this number, try again later", "otp_limit_reached"));
        return true;
      }
      String code = String.format("%04d", random.nextInt(10000));
      JSONObject v = new JSONObject().put("phone", req).put("code", code);
      sent.add(v);
      verifications.put(newId(), v);
      send(ex, 200, new JSONObject().put("attempt_count", sent.size()).put("attempt_total", RESET_CODES_PER_PHONE));
      return true;
    }
    if (r.equals("verify_otp_and_reset_password")) {
      JSONObject req = new JSONObject(body);
      JSONObject phone = req.getJSONObject("phone_data");
      List<JSONObject> sent = resetCodes.getOrDefault(phone.optString("national_number"), new ArrayList<>());
      JSONObject u = registered(phone);
      if (u == null || sent.isEmpty() || !sent.get(sent.size() - 1).getString("code").equals(req.optString("verification_code"))) {
        send(ex, 422, error("The code you entered is not correct", "invalid_verification_code"));
        return true;
      }
      resetCodes.remove(phone.optString("national_number"));
      String token = newId();
      resetTokens.put(token, u);
      send(ex, 200, new JSONObject().put("resetToken", token));
      return true;
    }
    if (r.equals("password/reset")) {
      JSONObject req = new JSONObject(body);
      JSONObject u = resetTokens.get(req.optString("token"));
      if (u == null) { send(ex, 422, error("This code has expired, ask for a new one", "invalid_reset_token")); return true; }
      String password = req.optString("password");
      if (password.isEmpty() || !password.equals(req.optString("confirm"))) {
        send(ex, 422, error("The passwords do not match", "password_mismatch"));
        return true;
      }
      resetTokens.remove(req.optString("token"));
      u.put("password", password);
      send(ex, 200, new JSONObject().put("resetToken", JSONObject.NULL));
      return true;
    }
    return false;
  }

  /**
   * Commuter packages on the booking confirmation: a trip's configuration offers the package the
   * stand-in knows (the one /commuter_packages/options answers) at its first option's price a seat
   * ("package_cross_sell_price": a flat fee a ride, or the seat's price less the option's
   * percentage), and carries the rider's live subscription ("commuter_package_configurations");
   * a price asked with that subscription's id takes the package's discount off as many seats as
   * it has rides left, and a booking made with it uses up as many of those rides (the booking
   * itself is then made as any other).
   */
  private boolean routeCommuterPackages(HttpExchange ex, String method, String[] p, Map<String, String> q,
      String body, JSONObject user) throws IOException, JSONException {
    if (p.length != 5 || !p[2].equals("trips")) return false;
    JSONObject trip = trips.get(p[3]);
    if (trip == null || !trip.has("pricing_data") || packages.isEmpty()) return false;
    JSONObject live = null;
    for (JSONObject sub : subscriptions.getOrDefault(user.getString("id"), new ArrayList<>())) {
      if (!sub.getBoolean("cancelled")) live = sub;
    }
    if (method.equals("POST") && p[4].equals("book") && live != null) {
      JSONObject req = new JSONObject(body);
      JSONObject data = live.getJSONObject("subscription").getJSONObject("subscription_data");
      int seats = req.optInt("seat_count", 1);
      boolean fits = !trip.has("bus_capacity") || seats <= freeSeats(trip);
      if (fits && data.getString("id").equals(req.optString("subscription_id"))) {
        data.put("remaining_bookings", Math.max(0, data.getInt("remaining_bookings") - seats));
      }
      return false;
    }
    if (!method.equals("GET")) return false;
    JSONObject perSeat = trip.getJSONObject("pricing_data").getJSONObject("original_price");
    if (p[4].equals("configurations")) {
      JSONObject config = tripConfig(trip, cards.getOrDefault(user.getString("id"), new ArrayList<>()));
      JSONArray options = packages.values().iterator().next().optJSONArray("other_commuter_package_options");
      if (options != null && options.length() > 0) {
        config.getJSONObject("trip").put("package_cross_sell_price", new JSONObject()
            .put("amount", packagePrice(options.getJSONObject(0), perSeat.getDouble("amount"))).put("currency", perSeat.get("currency")));
      }
      if (live != null) {
        JSONObject subscription = live.getJSONObject("subscription");
        config.put("commuter_package_configurations", new JSONObject()
            .put("subscription_id", subscription.getJSONObject("subscription_data").getString("id"))
            .put("package_option_id", live.getJSONObject("option").getString("id"))
            .put("subscription_state", subscription.getString("subscription_state"))
            .put("package_price", live.getJSONObject("option").getJSONObject("subscription_price")));
      }
      send(ex, 200, config);
      return true;
    }
    String subscriptionId = q.get("subscription_id");
    if (!p[4].equals("calculate_price") || subscriptionId == null || subscriptionId.isEmpty()) return false;
    JSONObject data = live == null ? null : live.getJSONObject("subscription").getJSONObject("subscription_data");
    if (data == null || !data.getString("id").equals(subscriptionId)) {
      send(ex, 422, error("This package is not active", "subscription_not_found"));
      return true;
    }
    int seats = Integer.parseInt(q.getOrDefault("seat_count", "1"));
    double seat = perSeat.getDouble("amount");
    double off = (seat - packagePrice(live.getJSONObject("option"), seat)) * Math.min(seats, data.getInt("remaining_bookings"));
    JSONObject price = tripPrice(trip, seats);
    JSONObject toPay = new JSONObject().put("amount", seat * seats - off).put("currency", perSeat.get("currency"));
    price.put("trip_price", toPay).put("amount_to_pay", toPay).put("original_trip_price", price.get("original_price"))
        .put("price_breakdown", new JSONObject().put("package_discount",
            new JSONObject().put("amount", off).put("currency", perSeat.get("currency"))));
    send(ex, 200, price);
    return true;
  }

  /** What one seat of [seat] costs with a package option: its flat fee a ride, or less its percentage. */
  private static double packagePrice(JSONObject option, double seat) throws JSONException {
    if ("flat_fee".equals(option.optString("option_type")) && option.optJSONObject("flat_fee") != null) {
      return Math.min(seat, option.getJSONObject("flat_fee").getDouble("value"));
    }
    return seat * (100 - option.optDouble("percentage", 0)) / 100;
  }

  /**
   * A change the operator made to a trip (its "actionable_change" put in under /_admin/trips:
   * change_type, title, body), as a booking on it shows it until the rider acknowledges it, with
   * the rider's choices: go on with the trip (unless it was cancelled), another trip on the same
   * stations when one was put in, or cancelling. Null when there is nothing to act on.
   */
  private JSONObject actionableChange(JSONObject b, JSONObject trip) throws JSONException {
    JSONObject change = trip.optJSONObject("actionable_change");
    if (change == null || b.optBoolean("change_acknowledged") || !b.getString("status").equals("booked")) return null;
    JSONArray actions = new JSONArray();
    if (!change.optString("change_type").equals("cancelled")) actions.put(new JSONObject().put("action", "continue").put("title", "OK"));
    if (!alternateTrips(trip).isEmpty()) actions.put(new JSONObject().put("action", "bookAlternate").put("title", "Book another trip"));
    actions.put(new JSONObject().put("action", "cancel").put("title", "Cancel booking"));
    return new JSONObject().put("change_type", change.optString("change_type")).put("title", change.optString("title"))
        .put("body", change.optJSONArray("body") == null ? new JSONArray() : change.getJSONArray("body")).put("calls_to_action", actions);
  }

  /** The other trips put in that run between the same two stations as this one, not cancelled or ended. */
  private List<JSONObject> alternateTrips(JSONObject trip) throws JSONException {
    List<JSONObject> found = new ArrayList<>();
    String from = trip.getJSONObject("pickup_station").getString("id");
    String to = trip.getJSONObject("dropoff_station").getString("id");
    for (JSONObject t : trips.values()) {
      if (t == trip || !t.has("pickup_station") || !t.has("dropoff_station")) continue;
      String status = t.optString("status", "scheduled");
      if (status.equals("cancelled") || status.equals("completed")) continue;
      if (t.getJSONObject("pickup_station").getString("id").equals(from) && t.getJSONObject("dropoff_station").getString("id").equals(to)) found.add(t);
    }
    return found;
  }

  /**
   * Trip changes: a rider's booked booking on a trip the operator marked completed was missed (the
   * rider never checked in); a rider acknowledges a change to a booking's trip
   * (bookings/{id}/acknowledge_changes), after which the booking no longer shows it; a booking's
   * alternate trips (bookings/{id}/alternate_trips) and moving it to one (book_alternate_trip).
   */
  private synchronized boolean routeTripChanges(HttpExchange ex, String method, String[] p, String body, JSONObject user)
      throws IOException, JSONException {
    String uid = user.getString("id");
    for (JSONObject b : bookings.values()) {
      JSONObject trip = trips.get(b.optString("trip_id"));
      if (trip != null && b.optString("user_id").equals(uid) && b.getString("status").equals("booked")
          && trip.optString("status").equals("completed")) b.put("status", "missed");
    }
    if (method.equals("POST") && p.length == 5 && p[2].equals("bookings") && p[4].equals("acknowledge_changes")) {
      JSONObject b = bookings.get(p[3]);
      if (b == null || !b.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown booking", "booking_not_found")); return true; }
      b.put("change_acknowledged", true);
      send(ex, 200, new JSONObject());
      return true;
    }
    if (p.length == 5 && p[2].equals("bookings") && (p[4].equals("alternate_trips") || p[4].equals("book_alternate_trip"))) {
      JSONObject b = bookings.get(p[3]);
      if (b == null || !b.getString("user_id").equals(uid)) { send(ex, 404, error("Unknown booking", "booking_not_found")); return true; }
      List<JSONObject> alternates = alternateTrips(trips.get(b.getString("trip_id")));
      if (method.equals("GET")) {
        // The other trips between the booking's two stations, with their free seats.
        JSONArray list = new JSONArray();
        for (JSONObject t : alternates) {
          int free = t.has("bus_capacity") ? freeSeats(t) : 1;
          list.put(new JSONObject(t.toString()).put("bus_capacity", new JSONObject()
              .put("status", free > 0 ? "vacant" : "fully_booked").put("available_seats", Math.max(free, 0))));
        }
        send(ex, 200, list);
        return true;
      }
      // The booking moves to the chosen trip (one of its alternates with seats left) and is booked again.
      String tripId = new JSONObject(body).optString("alternate_trip_id");
      JSONObject chosen = null;
      for (JSONObject t : alternates) if (t.getString("id").equals(tripId)) chosen = t;
      if (chosen == null) { send(ex, 422, error("This trip can't take your booking", "invalid_alternate_trip")); return true; }
      if (chosen.has("bus_capacity") && freeSeats(chosen) < b.optInt("seat_count", 1)) {
        send(ex, 409, error("This trip is fully booked", "trip_fully_booked"));
        return true;
      }
      b.put("trip_id", tripId).put("status", "booked").put("change_acknowledged", true).put("rescheduled", true);
      send(ex, 200, new JSONObject());
      return true;
    }
    return false;
  }
  /** The live ride updates server, started when the app first opens its socket. */
  private RideSocketServer rideSocket;

  /**
   * The app's socket.io path: the rider's socket goes on to the live ride updates server
   * (RideSocketServer), with its query kept; the JDK server cannot hold a websocket.
   */
  private boolean routeRideSocket(HttpExchange ex, String[] p) throws IOException {
    if (p.length != 1 || !p[0].equals("socket.io")) return false;
    if (rideSocket == null) rideSocket = new RideSocketServer(new RideSocketServer.Rides() {
      @Override public boolean knows(String token) {
        synchronized (RiderServer.this) { return usersByToken.containsKey(token); }
      }

      @Override public Map<String, JSONObject> updates(String token, String rideId) throws JSONException {
        return rideUpdates(token, rideId);
      }
    });
    String raw = ex.getRequestURI().getRawQuery();
    ex.getResponseHeaders().set("Location", rideSocket.url() + ex.getRequestURI().getRawPath() + (raw == null ? "" : "?" + raw));
    ex.sendResponseHeaders(307, -1);
    ex.close();
    return true;
  }

  /**
   * A started ride's live updates for a rider with an open booking on it: the bus runs from the
   * trip's pick-up station at its pick-up time to its drop-off station at its drop-off time (waiting
   * at the first before, at the last after), so where it is now, its bearing, and its arrival at the
   * stations still ahead come from the trip's stations and times. Null for anyone else.
   */
  private synchronized Map<String, JSONObject> rideUpdates(String token, String rideId) throws JSONException {
    JSONObject user = usersByToken.get(token);
    JSONObject trip = trips.get(rideId);
    if (user == null || trip == null || !trip.optString("status", "scheduled").equals("started")) return null;
    boolean booked = false;
    for (JSONObject b : bookings.values()) {
      booked |= b.getString("user_id").equals(user.getString("id")) && b.getString("trip_id").equals(rideId)
          && b.getString("status").equals("booked");
    }
    if (!booked) return null;
    JSONObject[] stations = {trip.getJSONObject("pickup_station"), trip.getJSONObject("dropoff_station")};
    java.time.Instant pickUp = java.time.Instant.parse(trip.getString(trip.has("pickup_time") ? "pickup_time" : "date"));
    java.time.Instant dropOff = trip.has("dropoff_time") ? java.time.Instant.parse(trip.getString("dropoff_time")) : pickUp;
    java.time.Instant[] times = {pickUp, dropOff.isBefore(pickUp) ? pickUp : dropOff};
    java.time.Instant now = java.time.Instant.now();
    JSONObject a = stations[0].getJSONObject("location");
    JSONObject b = stations[1].getJSONObject("location");
    long span = times[1].toEpochMilli() - times[0].toEpochMilli();
    double part = span <= 0 ? (now.isBefore(times[1]) ? 0 : 1)
        : Math.max(0, Math.min(1, (now.toEpochMilli() - times[0].toEpochMilli()) / (double) span));
    double lat = a.getDouble("lat") + (b.getDouble("lat") - a.getDouble("lat")) * part;
    double lng = a.getDouble("lng") + (b.getDouble("lng") - a.getDouble("lng")) * part;
    double y = Math.sin(Math.toRadians(b.getDouble("lng") - a.getDouble("lng"))) * Math.cos(Math.toRadians(b.getDouble("lat")));
    double x = Math.cos(Math.toRadians(a.getDouble("lat"))) * Math.sin(Math.toRadians(b.getDouble("lat")))
        - Math.sin(Math.toRadians(a.getDouble("lat"))) * Math.cos(Math.toRadians(b.getDouble("lat")))
        * Math.cos(Math.toRadians(b.getDouble("lng") - a.getDouble("lng")));
    double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    JSONArray ahead = new JSONArray();
    JSONObject next = null;
    for (int i = 0; i < stations.length; i++) {
      long left = Math.max(0, times[i].toEpochMilli() - now.toEpochMilli());
      JSONObject station = new JSONObject().put("name", stations[i].getString("name")).put("id", stations[i].getString("id"))
          .put("location", stations[i].getJSONObject("location")).put("duration", left / 1000)
          .put("arrivalDate", times[i].truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString())
          .put("scheduleStatus", "ON_TIME").put("arrivalLatency", left);
      if (left > 0) ahead.put(station);
      if (next == null && (left > 0 || i == stations.length - 1)) next = station;
    }
    JSONObject where = new JSONObject().put("lat", lat).put("lng", lng);
    Map<String, JSONObject> events = new LinkedHashMap<>();
    events.put("ride:eta:update", new JSONObject().put("rideId", rideId)
        .put("updatedAt", now.truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString())
        .put("captainLocation", where).put("upcomingStations", ahead).put("nextStation", next));
    events.put("ride:location:update", new JSONObject().put("rideId", rideId)
        .put("location", new JSONObject(where.toString()).put("bearing", bearing).put("time_utc", now.toEpochMilli())));
    return events;
  }
  /**
   * Trip rating by the ride: the operator's rating categories with their topics (put in as
   * {@code feedback_options} under /_admin/rating_info), and a rider's rating of a ride they rode:
   * kept on their ended, unrated booking of that trip (stars, the topics chosen, the comment).
   */
  private boolean routeTripRating(HttpExchange ex, String method, String r, String[] p, String body, JSONObject user)
      throws IOException, JSONException {
    if (method.equals("GET") && r.equals("rating/feedback_options")) {
      JSONArray options = ratingInfo.optJSONArray("feedback_options");
      send(ex, 200, options == null ? new JSONArray() : options);
      return true;
    }
    if (!method.equals("POST") || p.length != 5 || !p[2].equals("ride") || !p[4].equals("rate")) return false;
    JSONObject booking = null;
    for (JSONObject b : bookings.values()) {
      if (b.getString("user_id").equals(user.getString("id")) && b.getString("trip_id").equals(p[3])
          && b.getString("status").equals("completed") && !b.optBoolean("rated")) booking = b;
    }
    if (booking == null) { send(ex, 409, error("You can rate this trip once it has ended", "booking_not_rateable")); return true; }
    JSONObject req = new JSONObject(body);
    int stars = req.getInt("rating");
    if (stars < 1 || stars > 5) { send(ex, 422, error("Choose from one to five stars", "invalid_rating")); return true; }
    booking.put("rated", true).put("rating", stars)
        .put("feedback", req.has("feedback") && !req.isNull("feedback") ? req.getJSONArray("feedback") : new JSONArray())
        .put("feedback_comment", req.isNull("comments") ? JSONObject.NULL : req.opt("comments"));
    send(ex, 200, new JSONObject());
    return true;
  }

  /**
   * A rider whose number was never verified (an account from before phone verification): POST
   * `/_admin/unverified_phones` with the phone data of a signed-up rider; signing in then answers
   * that the phone is not verified.
   */
  private boolean routeUnverifiedPhones(HttpExchange ex, String method, String[] p, String body)
      throws IOException, JSONException {
    if (!(p.length == 2 && p[0].equals("_admin") && p[1].equals("unverified_phones") && method.equals("POST"))) return false;
    JSONObject u = registered(new JSONObject(body));
    if (u == null) { send(ex, 404, error("No rider has this phone number", "user_not_found")); return true; }
    u.put("is_verified", false);
    send(ex, 201, new JSONObject(body));
    return true;
  }

  /**
   * A travel trip's way points: the ride between its two stations, and the rider's legs from where
   * the rider starts to the pick-up and from the drop-off to where the rider ends, when the app
   * sends those places.
   */
  private boolean routeTravelWayPoints(HttpExchange ex, String method, String[] p, Map<String, String> q)
      throws IOException, JSONException {
    if (!method.equals("GET") || p.length != 6 || !p[2].equals("trips") || !p[3].equals("travel")
        || !p[5].equals("waypoints")) return false;
    JSONObject trip = trips.get(p[4]);
    if (trip == null) { send(ex, 404, error("Unknown trip", "trip_not_found")); return true; }
    JSONObject from = trip.getJSONObject("pickup_station").getJSONObject("location");
    JSONObject to = trip.getJSONObject("dropoff_station").getJSONObject("location");
    JSONObject way = leg(from, to);
    if (q.get("origin_lat") != null) way.put("origin_to_pickup", leg(new JSONObject()
        .put("lat", Double.parseDouble(q.get("origin_lat"))).put("lng", Double.parseDouble(q.get("origin_lng"))), from));
    if (q.get("destination_lat") != null) way.put("dropoff_to_destination", leg(to, new JSONObject()
        .put("lat", Double.parseDouble(q.get("destination_lat"))).put("lng", Double.parseDouble(q.get("destination_lng")))));
    send(ex, 200, way);
    return true;
  }

  // ---- Cards typed on the app's own add-card screen: the card configuration and the card gateway ----

  /** payment token -> {order_id, payment_token, user_id, email, paid, pan} of a card the rider is adding */
  private final Map<String, JSONObject> cardOrders = new LinkedHashMap<>();
  /** ids of the riders whose card payments the gateway approves */
  private final java.util.Set<String> cardPaymentsApproved = new java.util.HashSet<>();

  /**
   * A test's own call: the gateway approves the card payments of the rider signed in with this
   * token from now on. Until then it declines them (a billing service answers unpaid).
   */
  public synchronized void approveCardPayments(String token) throws JSONException {
    JSONObject user = usersByToken.get(token);
    if (user != null) cardPaymentsApproved.add(user.getString("id"));
  }

  /**
   * The card configuration of a card the rider adds (an order on the gateway), then the gateway's
   * side (the hosts of ApiService.AUTH_TRANSACTION_URL and TOKENIZE_URL, sent here when
   * galvito.server.url is set): the payment that checks the card, then its tokenising.
   */
  private boolean routeAddCardGateway(HttpExchange ex, String method, String[] p, String body)
      throws IOException, JSONException {
    String path = String.join("/", p);
    if (method.equals("GET") && path.equals("user/v2/payments/card_config")) {
      JSONObject user = usersByToken.get(bearer(ex));
      if (user == null) { send(ex, 401, error("Sign in first", "unauthorized")); return true; }
      String token = newId();
      JSONObject order = new JSONObject().put("order_id", newId()).put("payment_token", token)
          .put("user_id", user.getString("id")).put("email", "cards+" + user.getString("id") + "@riders.example")
          .put("paid", false);
      cardOrders.put(token, order);
      send(ex, 200, new JSONObject().put("order_id", order.getString("order_id")).put("payment_token", token)
          .put("card_registration_email", order.getString("email")));
      return true;
    }
    if (!method.equals("POST") || !(path.equals("api/acceptance/payments/pay") || path.equals("api/acceptance/tokenization"))) return false;
    JSONObject req = new JSONObject(body);
    JSONObject order = cardOrders.get(req.optString("payment_token"));
    if (order == null || !order.getString("order_id").equals(req.optString("order_id"))) {
      send(ex, 404, new JSONObject().put("detail", "Unknown order or payment token"));
      return true;
    }
    if (path.endsWith("pay")) {
      String digits = req.getJSONObject("source").getString("identifier").replaceAll("\\D", "");
      boolean paid = cardPaymentsApproved.contains(order.getString("user_id"));
      order.put("paid", paid).put("pan", digits);
      send(ex, 200, new JSONObject().put("success", paid)
          .put("source_data.pan", "xxxx-xxxx-xxxx-" + digits.substring(Math.max(0, digits.length() - 4)))
          .put("acq_response_code", paid ? "00" : "05"));
      return true;
    }
    String digits = req.getString("pan").replaceAll("\\D", "");
    if (!order.getBoolean("paid") || !digits.equals(order.optString("pan"))) {
      send(ex, 402, new JSONObject().put("detail", "Card not tokenised: its payment was not approved"));
      return true;
    }
    send(ex, 201, new JSONObject().put("id", newId()).put("token", newId())
        .put("masked_pan", "xxxx-xxxx-xxxx-" + digits.substring(Math.max(0, digits.length() - 4)))
        .put("merchant_id", order.getString("order_id"))
        .put("card_subtype", digits.startsWith("4") ? "VISA" : digits.startsWith("5") ? "MASTERCARD" : "OTHER")
        .put("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString())
        .put("email", order.getString("email")));
    return true;
  }

  /**
   * The landing's map around the rider (`maps/elements?lat=&lng=`): the stations of the trips put
   * in that lie within a 1 km walk of the point, and the two walking rings drawn around it (500 m and
   * 1 km, at 80 m a minute).
   */
  private boolean routeNearbyStations(HttpExchange ex, String method, String[] p, Map<String, String> q)
      throws IOException, JSONException {
    if (!method.equals("GET") || p.length != 4 || !p[2].equals("maps") || !p[3].equals("elements")) return false;
    double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
    Map<String, JSONObject> near = new LinkedHashMap<>();
    for (JSONObject t : trips.values()) {
      for (String side : new String[] {"pickup", "dropoff"}) {
        JSONObject station = t.optJSONObject(side + "_station");
        JSONObject at = station == null ? null : station.optJSONObject("location");
        if (at != null && metres(lat, lng, at.getDouble("lat"), at.getDouble("lng")) <= WALK_METRES)
          near.put(station.optString("id", at.toString()), new JSONObject().put("location", at));
      }
    }
    JSONArray radii = new JSONArray();
    for (int distance : new int[] {500, 1000}) {
      radii.put(new JSONObject().put("distance", distance)
          .put("commute", new JSONObject().put("mode", "walking").put("duration", Math.round(distance / 80.0) + " min")));
    }
    send(ex, 200, new JSONObject().put("radii", radii).put("stations", new JSONArray(near.values())));
    return true;
  }

  /**
   * A test's own call: connects a provider's account (its token) to the rider with this national
   * number, as signing up with that provider would.
   */
  public synchronized void connectSocialAccount(String provider, String token, String nationalNumber) throws JSONException {
    for (JSONObject u : usersByPhone.values()) {
      JSONObject phone = u.optJSONObject("phone_data");
      if (phone == null || !phone.optString("national_number").equals(nationalNumber)) continue;
      JSONArray social = u.optJSONArray("social_providers");
      if (social == null) u.put("social_providers", social = new JSONArray());
      social.put(provider);
      socialAccounts.put(provider + ":" + token, u);
    }
  }
}
