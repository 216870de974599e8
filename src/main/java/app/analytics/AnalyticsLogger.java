/*
 * Defines how events are logged: a named event goes to logEvent with an EventParams bag from
 * newParams that holds typed key/value entries. The nested static bridge lets callers leave out
 * the params argument.
 */
package app.analytics;

public interface AnalyticsLogger {
    void logEvent(NamedItem event, EventParams params);

    EventParams newParams();

    public static abstract class DefaultImpls {
        // Default-argument bridge for logEvent: bit 2 of the mask leaves params as null.
        public static void logEvent$default(AnalyticsLogger analyticsLogger, NamedItem namedItem, EventParams eventParams, int i, Object obj) {
            // A non-null final argument marks a super call, which this bridge rejects instead of
            // forwarding.
            if (obj == null) {
                if ((i & 2) != 0) {
                    eventParams = null;
                }
                analyticsLogger.logEvent(namedItem, eventParams);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
        }
    }

    public interface EventParams {
        void putBoolean(String key, boolean value);

        void putDouble(String key, double value);

        void putInt(String key, int value);

        void putLong(String key, long value);

        void putString(String key, String value);
    }
}
