package app.ext

import app.logging.LogManager
import app.resources.Strings
import com.google.android.material.slider.RangeSlider
import app.logging.Logger

/**
 * Returns the end value of the provided RangeSlider.
 *
 * @return The values at index "1" of the values array, which is basically the end value.
 */
fun RangeSlider.getEndValue(): Float {
  return try {
    // Index 1 exists only when the slider holds two thumbs; with a single value this throws and
    // the catch falls back to 0f.
    values[1]
  } catch (e: Exception) {
    showToast(getString(Strings.sliderError))
    Logger.debug(LogManager, "RangeSlider: ${e.message}")
    0f
  }
}

/**
 * Returns the start value of the provided RangeSlider.
 *
 * @return The values at index "0" of the values array, which is basically the start value.
 */
fun RangeSlider.getStartValue(): Float {
  return try {
    // With no values the catch shows the error toast, logs the message and returns 0f, so callers
    // cannot tell a real zero from a failure.
    values[0]
  } catch (e: Exception) {
    showToast(getString(Strings.sliderError))
    Logger.debug(LogManager, "RangeSlider: ${e.message}")
    0f
  }
}
