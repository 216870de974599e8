package app.ext

import android.os.Bundle

/**
 * Puts an enum into a bundle.
 *
 * @param key The key used to retrieve this value later on.
 * @param enum The enum value that we will add to the bundle.
 */
inline fun <reified S: Enum<*>> Bundle.putEnum(key: String, enum: S) {
  // Only the constant name is stored, so renaming an enum constant breaks reading older bundles.
  this.putString(key, enum.name)
}

/** The enum put in under [key] with [putEnum], or null when there is none. */
inline fun <reified S : Enum<S>> Bundle.getEnum(key: String): S? =
  getString(key)?.let { enumValueOf<S>(it) }
