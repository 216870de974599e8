/*
 * Maps a fixed set of numeric result codes to symbolic message names. Unknown codes fall back to a
 * generated text.
 */
package app.errors.codes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ErrorCodeMessages {
  private static final Map MESSAGES;

  static {
    HashMap<Integer, String> messages = new HashMap<>();

    messages.put(0, "SUCCESS");
    messages.put(10000, "INTERNAL_ERROR");
    messages.put(10100, "ARGUMENTS_EMPTY");
    messages.put(10806, "NOT_YET_SUPPORTED");
    messages.put(10808, "AGC_CHECK_FAIL");

    // The map is wrapped read-only once, in the static initializer, so lookups never see it
    // change.
    MESSAGES = Collections.unmodifiableMap(messages);
  }

  public static String getErrorMessage(int code) {
    final String message = (String) MESSAGES.get(code);

    if (message != null) {
      return message;
    }

    // For example, code 42 has no entry and yields "unknown error code:42".
    return "unknown error code:" + code;
  }
}
