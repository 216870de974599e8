// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the registry): only the members the app calls. There is no backend: fetchAndActivate finds no new values and answers false, so reads return the defaults set through setDefaultsAsync, else Firebase's static defaults (false, 0, "").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

  private static FirebaseRemoteConfig instance;

  /** Values activated from a fetch; a fetch here brings none. */
  private final Map<String, String> activated = new HashMap<>();
  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public synchronized Task<Void> setDefaultsAsync(Map<String, Object> newDefaults) {
    defaults.clear();
    for (Map.Entry<String, Object> entry : newDefaults.entrySet()) {
      defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
    return Tasks.forResult(null);
  }

  public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings newSettings) {
    // The settings are kept but never read, since nothing is fetched; the library applies the
    // minimum fetch interval and the timeout to its fetches.
    settings = newSettings;
    return Tasks.forResult(null);
  }

  /** Nothing is fetched, so nothing new is activated. */
  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  public synchronized FirebaseRemoteConfigValue getValue(String key) {
    if (activated.containsKey(key)) {
      return new FirebaseRemoteConfigValue(activated.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_REMOTE);
    }
    if (defaults.containsKey(key)) {
      return new FirebaseRemoteConfigValue(defaults.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_DEFAULT);
    }
    return new FirebaseRemoteConfigValue(null, FirebaseRemoteConfigValue.VALUE_SOURCE_STATIC);
  }

  public boolean getBoolean(String key) {
    return getValue(key).asBoolean();
  }

  public String getString(String key) {
    return getValue(key).asString();
  }

  public double getDouble(String key) {
    return getValue(key).asDouble();
  }

  public long getLong(String key) {
    return getValue(key).asLong();
  }

  /** Every key with a default or an activated value. */
  public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
    Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>();
    for (String key : defaults.keySet()) {
      all.put(key, getValue(key));
    }
    for (String key : activated.keySet()) {
      all.put(key, getValue(key));
    }
    return all;
  }
}
