package app.analytics.events

import java.util.Locale

/**
 * Version of a screen, can be either new or old version
 */
enum class ScreenVersion {
    /**
     * Indicates new version of screen
     */
    NEW,

    /**
     * Indicates old version of screen
     */
    OLD,
    ;

    /**
     * Serializes the constant name in lower case, for example NEW becomes "new".
     */
    fun serialize(): String = name.lowercase(Locale.ENGLISH)

    internal companion object
}
