package app.text

/** The text helpers for Java-style callers (`StringUtils.firstWord(text)`). */
object StringUtils {

    /** The first word of [text] (all of it when it has no space); null for no text. */
    fun firstWord(text: String?): String? = text?.firstWord()
}
