/*
 * Maps numeric error codes to fixed names through a read-only table built once at class load;
 * describeCode falls back to text such as "unknown error code:42" for any code absent from it.
 */
package app.errors;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ErrorCodes {
  private static final Map MESSAGES;

  public static String describeCode(int code) {
    String message = (String)MESSAGES.get(code);

    return message == null ? "unknown error code:" + code : message;
  }

  static {
    HashMap temp = new HashMap();
    temp.put(0, "SUCCESS");
    temp.put(10000, "INTERNAL_ERROR");
    temp.put(10100, "SCAN_RESULT_ERROR");
    temp.put(11000, "LOCATION_CLOUD_ERROR");
    MESSAGES = Collections.unmodifiableMap(temp);
  }
}
