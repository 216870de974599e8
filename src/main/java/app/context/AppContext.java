/*
 * Holds a process-wide Android Context in static fields: init sets it once, getAppContext reads it
 * and throws before init, and getCurrentContext prefers fallbackContext when that is set.
 */
package app.context;

import android.content.Context;

public abstract class AppContext {
    private static Context appContext;
    private static Context fallbackContext;

    public static Context getAppContext() {
        if (appContext == null) {
            throw new NullPointerException("Context is null , must init first!");
        }
        return appContext;
    }

    public static Context getCurrentContext() {
        return fallbackContext != null ? fallbackContext : appContext;
    }

    public static void init(Context context) {
        // Only the first call has effect, and it keeps the application context, which is not tied
        // to the component that passed it.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
