// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by the registry): only the members app.logging2.CrashlyticsReporter calls; reports go to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

  private static final String TAG = "Crashlytics";
  private static FirebaseCrashlytics instance;

  private final Map<String, String> customKeys = new LinkedHashMap<>();
  private String userId = "";
  /**
   * Starts false in this stub, so log and recordException write nothing until
   * setCrashlyticsCollectionEnabled(true); the library collects by default unless the manifest
   * turns it off.
   */
  private boolean collectionEnabled;

  public static synchronized FirebaseCrashlytics getInstance() {
    if (instance == null) {
      instance = new FirebaseCrashlytics();
    }
    return instance;
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public void log(String message) {
    if (collectionEnabled) Log.i(TAG, message);
  }

  public void recordException(Throwable throwable) {
    if (collectionEnabled) Log.e(TAG, "user=" + userId + " keys=" + customKeys, throwable);
  }

  public void setUserId(String id) {
    userId = id;
  }

  public void setCustomKey(String key, String value) {
    customKeys.put(key, value);
  }

  public void setCustomKey(String key, boolean value) {
    setCustomKey(key, String.valueOf(value));
  }

  public void setCustomKey(String key, double value) {
    setCustomKey(key, String.valueOf(value));
  }

  public void setCustomKey(String key, float value) {
    setCustomKey(key, String.valueOf(value));
  }

  public void setCustomKey(String key, int value) {
    setCustomKey(key, String.valueOf(value));
  }

  public void setCustomKey(String key, long value) {
    setCustomKey(key, String.valueOf(value));
  }
}
