/*
 * Three exit reasons serialized as lowercase names, so BACK_PRESSED becomes back_pressed.
 */
package app.analytics.events

import java.util.Locale

enum class ExitReason {
  BACKGROUND, BACK_PRESSED, SUCCESS;

  fun serialize() = name.lowercase(Locale.ENGLISH)
}
