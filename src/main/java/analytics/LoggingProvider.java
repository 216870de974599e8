/*
 * Lists logging targets; FIREBASE carries the simple class name of CrashlyticsReporter as its
 * provider name, while ALL carries null.
 */
package analytics;

import app.logging2.CrashlyticsReporter;

public enum LoggingProvider {
    ALL(null),

    FIREBASE(CrashlyticsReporter.class.getSimpleName());

    private final String loggingProviderName;

    LoggingProvider(String loggingProviderName) {
        this.loggingProviderName = loggingProviderName;
    }

    public final String getLoggingProviderName() {
        return this.loggingProviderName;
    }
}
