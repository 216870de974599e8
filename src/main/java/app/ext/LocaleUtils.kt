/*
 * Treats only the Arabic language code, compared without regard to case, as right-to-left.
 */
package app.ext

import java.util.Locale

fun Locale.isRightToLeft() = language.equals("ar", true)
