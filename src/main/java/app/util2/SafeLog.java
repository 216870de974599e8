/*
 * Writes error and info messages to the Android log and skips null or empty ones. formatMessage
 * can route the text through maskString, which stars out every second maskable character.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SafeLog {
    /**
     * Matched against one character at a time, so a digit, an ASCII letter, a literal '|', or a
     * character from 一 to 龥 matches.
     */
    private static final Pattern maskPattern = Pattern.compile("[0-9]*[a-z|A-Z]*[一-龥]*");

    private static String maskString(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        } else {
            int length = msg.length();
            // A one-character message becomes a single '*', whatever that character is.
            if (1 == length) {
                return String.valueOf('*');
            } else {
                StringBuilder sb = new StringBuilder(length);
                // i counts matched characters from 1, so the 2nd, 4th and later even-numbered ones
                // are starred, and "ab-cd" becomes "a*-c*".
                int i = 1;
                for (int index = 0; index < length; ++index) {
                    char ch = msg.charAt(index);
                    Matcher matcher = maskPattern.matcher(String.valueOf(ch));
                    if (matcher.matches()) {
                        if (i % 2 == 0) {
                            ch = '*';
                        }
                        ++i;
                    }
                    sb.append(ch);
                }
                return sb.toString();
            }
        }
    }

    private static String formatMessage(String msg, boolean maskLogs) {
        StringBuilder sb = new StringBuilder(512);
        if (!TextUtils.isEmpty(msg)) {
            if (maskLogs) {
                sb.append(maskString(msg));
            } else {
                sb.append(msg);
            }
        }
        return sb.toString();
    }

    public static void logError(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(tag, formatMessage(msg, false));
    }

    public static void logInfo(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.i(tag, formatMessage(msg, false));
    }
}
