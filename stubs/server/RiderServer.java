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
 * users, their bookings and cancellations. Unknown paths and refused requests answer with the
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
    } else {
      send(ex, 404, error("No endpoint at " + method + " " + path, "not_found"));
    }
  }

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

  private static void send(HttpExchange ex, int status, JSONObject body) throws IOException {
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
