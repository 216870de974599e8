// Stand-in for Firebase Remote Config's value type (com.google.firebase:firebase-config, not served by the registry): a string read as the other types the way Firebase does.
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

/**
 * Holds one config string and where it came from; a null string reads as empty, false or zero, and
 * text that is not a number or boolean word throws IllegalArgumentException.
 */
public class FirebaseRemoteConfigValue {

  public static final int VALUE_SOURCE_STATIC = 0;
  public static final int VALUE_SOURCE_DEFAULT = 1;
  public static final int VALUE_SOURCE_REMOTE = 2;

  private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
  private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

  private final String value;
  private final int source;

  FirebaseRemoteConfigValue(String value, int source) {
    this.value = value;
    this.source = source;
  }

  public String asString() {
    return value == null ? "" : value;
  }

  public boolean asBoolean() {
    if (value == null) return false;
    String trimmed = value.trim();
    if (TRUE.matcher(trimmed).matches()) return true;
    if (FALSE.matcher(trimmed).matches()) return false;
    throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
  }

  public double asDouble() {
    if (value == null) return 0d;
    return Double.parseDouble(value.trim());
  }

  public long asLong() {
    if (value == null) return 0L;
    return Long.parseLong(value.trim());
  }

  public int getSource() {
    return source;
  }
}
