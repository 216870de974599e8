package app.ext

import java.util.Locale

/**
 * Converts all the english digits in a string to Arabic digits when the default locale is
 * right-to-left or [force] is true.
 *
 * @return The new string with Arabic numbers.
 */
fun String.toArabicDigits(force: Boolean = false): String {
  // Only ASCII digits are mapped; every other character, including digits from other scripts,
  // passes through unchanged.
  val arabicMapping = mapOf(
    '0' to '٠', // Map '0' to its corresponding Arabic character '٠'
    '1' to '١', // Map '1' to its corresponding Arabic character '١'
    '2' to '٢', // Map '2' to its corresponding Arabic character '٢'
    '3' to '٣', // Map '3' to its corresponding Arabic character '٣'
    '4' to '٤', // Map '4' to its corresponding Arabic character '٤'
    '5' to '٥', // Map '5' to its corresponding Arabic character '٥'
    '6' to '٦', // Map '6' to its corresponding Arabic character '٦'
    '7' to '٧', // Map '7' to its corresponding Arabic character '٧'
    '8' to '٨', // Map '8' to its corresponding Arabic character '٨'
    '9' to '٩'  // Map '9' to its corresponding Arabic character '٩'
  )

  val defaultLocale = Locale.getDefault()

  return buildString {
    // The check uses the default locale at call time, so the same string can come back converted
    // or not depending on the device language.
    if (defaultLocale.isRightToLeft() || force) {
      for (char in this@toArabicDigits) {
        val arabicChar = arabicMapping[char] ?: char
        append(arabicChar)
      }
    } else {
      // Left-to-right locales without force get the string back unchanged.
      append(this@toArabicDigits)
    }
  }
}
