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
 * its top-ups, saved places, commuter package subscriptions, booking ticket files, and a trip
 * search over the trips put in under /_admin/trips (stations by id or within walking distance). Unknown paths and refused requests answer with the
 * error body the app parses (message, error_code). Start: {@code RiderServer [port]} (0 = any).
 */
public final class RiderServer {

  private final HttpServer http;
  private final SecureRandom random = new SecureRandom();
  private final Map<String, JSONObject> countries = new LinkedHashMap<>();
  private final Map<String, JSONObject> cities = new LinkedHashMap<>();
  /** verification id -> {phone, code} */
  private final Map<String, JSONObject> verifications = new LinkedHashMap<>();
  /** access token -> user */
  private final Map<String, JSONObject> usersByToken = new LinkedHashMap<>();
  private final Map<String, JSONObject> usersByPhone = new LinkedHashMap<>();
  /** booking id -> booking (with user_id) */
  private final Map<String, JSONObject> bookings = new LinkedHashMap<>();
  /** trip id -> trip as the app parses it (put in by the operator under /_admin/trips) */
  private final Map<String, JSONObject> trips = new LinkedHashMap<>();
  /** package id -> commuter package with its options (put in under /_admin/packages) */
  private final Map<String, JSONObject> packages = new LinkedHashMap<>();
  /** user id -> the user's cards, saved places, wallet and package subscriptions */
  private final Map<String, List<JSONObject>> cards = new LinkedHashMap<>();
  private final Map<String, List<JSONObject>> places = new LinkedHashMap<>();
  private final Map<String, JSONObject> wallets = new LinkedHashMap<>();
  private final Map<String, List<JSONObject>> subscriptions = new LinkedHashMap<>();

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
  }

  /** The base URL to put in the app's setting (BaseUrlOtaInterceptor's system property). */
  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  /** The code last sent for a verification id, as an SMS would carry it. */
  public synchronized String sentCode(String verificationId) {
    JSONObject v = verifications.get(verificationId);
    return v == null ? null : v.optString("code", null);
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
    if (p.length == 2 && p[0].equals("_admin") && method.equals("POST")) {
      JSONObject item = new JSONObject(body);
      if (p[1].equals("countries")) countries.put(item.getString("id"), item);
      else if (p[1].equals("cities")) cities.put(item.getString("id"), item);
      else if (p[1].equals("trips")) trips.put(item.getString("id"), item);
      else if (p[1].equals("packages")) packages.put(item.getString("package_id"), item);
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
    } else if (method.equals("POST") && r.equals("send_verification_code")) {
      JSONObject req = new JSONObject(body);
      String phone = req.toString();
      String id = newId();
      String code = String.format("%04d", random.nextInt(10000));
      verifications.put(id, new JSONObject().put("phone", req).put("code", code));
      send(ex, 200, new JSONObject().put("id", id).put("phone", phone));
    } else if (method.equals("POST") && r.equals("phone/verify")) {
      JSONObject req = new JSONObject(body);
      JSONObject v = verifications.get(req.optString("id", req.optString("verification_id")));
      if (v == null || !v.getString("code").equals(req.optString("code"))) {
        send(ex, 422, error("The code you entered is not correct", "invalid_verification_code"));
        return;
      }
      String phone = v.get("phone").toString();
      JSONObject u = usersByPhone.get(phone);
      if (u == null) {
        u = new JSONObject().put("id", newId()).put("phone", v.get("phone")).put("is_registered", false);
        usersByPhone.put(phone, u);
      }
      String token = newId();
      usersByToken.put(token, u);
      verifications.remove(req.optString("id"));
      send(ex, 200, new JSONObject().put("token", token).put("refresh_token", newId()).put("user", u));
    } else if (user == null) {
      send(ex, 401, error("Sign in first", "unauthorized"));
    } else if (method.equals("GET") && r.equals("me")) {
      send(ex, 200, user);
    } else if (method.equals("POST") && r.equals("signup")) {
      JSONObject req = new JSONObject(body);
      for (java.util.Iterator<?> it = req.keys(); it.hasNext(); ) {
        String k = (String) it.next();
        user.put(k, req.get(k));
      }
      user.put("is_registered", true);
      send(ex, 200, user);
    } else if (method.equals("POST") && p.length == 5 && p[2].equals("trips") && p[4].equals("book")) {
      JSONObject req = new JSONObject(body);
      JSONObject b = new JSONObject(req.toString()).put("id", newId()).put("trip_id", p[3])
          .put("user_id", user.getString("id")).put("status", "upcoming");
      bookings.put(b.getString("id"), b);
      send(ex, 200, b);
    } else if (method.equals("GET") && r.equals("bookings/current")) {
      JSONObject current = null;
      for (JSONObject b : bookings.values()) {
        if (b.getString("user_id").equals(user.getString("id")) && b.getString("status").equals("upcoming")) current = b;
      }
      if (current == null) send(ex, 404, error("No current booking", "no_current_booking"));
      else send(ex, 200, current);
    } else if (method.equals("POST") && p.length == 5 && p[2].equals("bookings") && p[4].equals("cancel")) {
      JSONObject b = bookings.get(p[3]);
      if (b == null || !b.getString("user_id").equals(user.getString("id"))) {
        send(ex, 404, error("Unknown booking", "booking_not_found"));
      } else if (!b.getString("status").equals("upcoming")) {
        send(ex, 409, error("This booking can no longer be cancelled", "booking_not_cancellable"));
      } else {
        b.put("status", "cancelled");
        send(ex, 200, b);
      }
    } else if (!routeAccount(ex, method, r, p, q, body, user)) {
      send(ex, 404, error("No endpoint at " + method + " " + path, "not_found"));
    }
  }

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
      sendText(ex, "Ticket " + b.getString("id") + "\nTrip " + b.getString("trip_id") + "\nStatus " + b.getString("status") + "\n");
    } else if (method.equals("GET") && r.equals("trips/search")) {
      send(ex, 200, search(q));
    } else {
      return false;
    }
    return true;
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
      if (countryId == null || countryId.equals(c.optString("country_id"))) {
        list.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")));
      }
    }
    return list;
  }

  private String newId() {
    return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
  }

  private static String bearer(HttpExchange ex) {
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    if (auth == null) return "";
    return auth.startsWith("Bearer ") ? auth.substring(7) : auth;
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

  private static void sendText(HttpExchange ex, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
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
}
