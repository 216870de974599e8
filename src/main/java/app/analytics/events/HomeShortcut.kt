/*
 * Lists the home shortcut kinds and serializes each one as its lowercase constant name.
 */
package app.analytics.events

import java.util.Locale

enum class HomeShortcut {
    HOME,
    SEARCH_PROMPT,
    SAVE_PLACE;

    /**
     * SEARCH_PROMPT gives "search_prompt". Locale.ENGLISH keeps the result the same on every
     * device locale.
     */
    fun serialize(): String = name.lowercase(Locale.ENGLISH)
}
