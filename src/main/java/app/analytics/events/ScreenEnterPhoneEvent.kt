/*
 * Represents the screen_enter_phone analytics event, with the default country name and the
 * AuthMethod in use. Events are compared, hashed and printed over those two fields.
 */
package app.analytics.events

import app.analytics.NamedItem

class ScreenEnterPhoneEvent(
    val defCountryName: String,
    val type: AuthMethod,
) : NamedItem(name = "screen_enter_phone") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenEnterPhoneEvent) return false

        if (defCountryName != other.defCountryName) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Starts from the country name's hash and folds in the method as 31 * result + its hash,
     * matching the fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = defCountryName.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreenEnterPhoneEvent(defCountryName=$defCountryName, type=$type)"
    }
}
