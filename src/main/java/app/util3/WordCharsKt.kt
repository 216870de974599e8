/*
 * Treats letters, digits and space characters as word characters, for single chars and whole
 * strings.
 */
package app.util3

fun Char.isWordChar() =
    when (Character.getType(this).toByte()) {
        Character.UPPERCASE_LETTER,
        Character.LOWERCASE_LETTER,
        Character.OTHER_LETTER -> true
        else -> Character.isDigit(this) || Character.isSpaceChar(this)
    }

/**
 * An empty string yields true, because all holds vacuously.
 */
val String.allWordChars
    get() = all { char -> char.isWordChar() }
