/*
 * Small String helpers for words, digits and whitespace.
 */
package app.text

/**
 * With no space indexOf gives -1, substring throws, and the whole string returns; "ab cd" gives
 * "ab".
 */
fun String.firstWord(): String = try {
    substring(0, indexOf(' '))
} catch (e: StringIndexOutOfBoundsException) {
    this
}

fun String.digitsOnly(): String =
    StringBuilder().also {
        for (i in 0 until length) {
            val char = get(i)
            // isDigit accepts any Unicode digit, not only ASCII 0-9.
            if (char.isDigit()) it.append(char)
        }
    }.toString()

fun String.removeWhitespace() = replace("\\s".toRegex(), "")
