package utils

/** The letters and digits of a typed number ("010 123-45" gives "01012345"). */
fun String.filterNonAlphaNum(): String = filter { it.isLetterOrDigit() }

/** The digits of a typed number ("010 123-45" gives "01012345"). */
fun String.filterNonNum(): String = filter { it.isDigit() }
