// Stand-in for the card payment gateway (card tokenising and card payments, the hosts of ApiService.TOKENIZE_URL and AUTH_TRANSACTION_URL): a billing service, so it answers unpaid unless a test's own call approves.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Serves POST /api/acceptance/tokenization and POST /api/acceptance/payments/pay on localhost.
 * Until {@link #approve(boolean)} is called with true, a payment answers success=false and a
 * tokenising request is refused with 402; approved, the card is tokenised with a masked number and
 * the payment succeeds.
 */
public final class PaymentGateway {

  private final HttpServer http;
  private volatile boolean approved;

  public PaymentGateway(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", this::handle);
  }

  public PaymentGateway start() {
    http.start();
    return this;
  }

  public void stop() {
    http.stop(0);
  }

  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  /** A test's own switch: true lets the next requests be paid. */
  public void approve(boolean approved) {
    this.approved = approved;
  }

  private void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    try {
      JSONObject req = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      if (!ex.getRequestMethod().equals("POST")) {
        send(ex, 405, detail("Method not allowed"));
      } else if (path.endsWith("/api/acceptance/tokenization")) {
        if (!approved) {
          send(ex, 402, detail("Card not tokenised: payment not approved"));
          return;
        }
        send(ex, 201, new JSONObject().put("id", UUID.randomUUID().toString())
            .put("token", UUID.randomUUID().toString()).put("masked_pan", mask(req.getString("pan")))
            .put("merchant_id", req.optString("order_id")).put("card_subtype", subtype(req.getString("pan")))
            .put("created_at", java.time.OffsetDateTime.now().toString()).put("email", ""));
      } else if (path.endsWith("/api/acceptance/payments/pay")) {
        JSONObject source = req.getJSONObject("source");
        send(ex, 200, new JSONObject().put("success", approved)
            .put("source_data.pan", mask(source.getString("identifier")))
            .put("acq_response_code", approved ? "00" : "05"));
      } else {
        send(ex, 404, detail("Not found"));
      }
    } catch (JSONException e) {
      send(ex, 400, detail("Request body is not the JSON expected"));
    }
  }

  private static String detail(String message) {
    return "{\"detail\":\"" + message + "\"}";
  }

  private static String mask(String pan) {
    String digits = pan.replaceAll("\\D", "");
    String last = digits.length() > 4 ? digits.substring(digits.length() - 4) : digits;
    return "xxxx-xxxx-xxxx-" + last;
  }

  private static String subtype(String pan) {
    if (pan.startsWith("4")) return "VISA";
    if (pan.startsWith("5")) return "MASTERCARD";
    return "OTHER";
  }

  private static void send(HttpExchange ex, int status, Object body) throws IOException {
    byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(bytes);
    }
  }
}
