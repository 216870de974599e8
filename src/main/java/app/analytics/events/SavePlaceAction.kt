/*
 * Lists the save-place entry points and serializes each one as its lowercase constant name.
 */
package app.analytics.events

import java.util.Locale

enum class SavePlaceAction {
    ADD_HOME,
    ADD_WORK,
    PLUS_SIGN;

    /**
     * ADD_HOME gives "add_home". The fixed English locale stops locale-specific case rules from
     * altering the letters.
     */
    fun serialize(): String = name.lowercase(Locale.ENGLISH)
}
