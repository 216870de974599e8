package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

/**
 * Properties:
 *  - registration_status: One of the following values - "success" / "failed"
 */

// Do not add properties here unless its value is pre-known (NOT returned from the backend).

data class StatusRegistration(
    val registrationStatus: RegistrationStatus,
    val errorReason: String?,
) : NamedItem(name = EVENT_NAME) {

    /**
     * errorReason is nullable, so a success can be logged without a reason.
     */
    enum class RegistrationStatus {
        SUCCESS,
        FAILED;

        /**
         * Produces "success" or "failed", the two values listed for registration_status.
         */
        fun serialize() = name.lowercase(Locale.ENGLISH)
    }

    companion object {
        const val EVENT_NAME = "status_registration"
    }
}
