// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by the registry): only the members app.analytics2.FirebaseAnalyticsTracker calls; it keeps what it is given (events, user id, user properties) and answers from that.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

  /** One logged event: its name and the parameters it was logged with (null when none). */
  public static final class Event {
    public final String name;
    public final Bundle params;

    Event(String name, Bundle params) {
      this.name = name;
      this.params = params;
    }
  }

  private static FirebaseAnalytics instance;

  private final List<Event> events = new ArrayList<>();
  private final Map<String, String> userProperties = new LinkedHashMap<>();
  private String userId;

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public synchronized void logEvent(String name, Bundle params) {
    // Every event is kept whatever its name; the library drops events with reserved names or names
    // over 40 characters and logs an error instead.
    events.add(new Event(name, params == null ? null : new Bundle(params)));
  }

  public synchronized void setUserId(String id) {
    userId = id;
  }

  public synchronized void setUserProperty(String name, String value) {
    if (value == null) {
      userProperties.remove(name);
    } else {
      userProperties.put(name, value);
    }
  }

  /** Clears the user id, the user properties and the events logged so far. */
  public synchronized void resetAnalyticsData() {
    userId = null;
    userProperties.clear();
    events.clear();
  }

  public synchronized List<Event> getLoggedEvents() {
    return Collections.unmodifiableList(new ArrayList<>(events));
  }

  public synchronized String getUserId() {
    return userId;
  }

  public synchronized Map<String, String> getUserProperties() {
    return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
  }
}
