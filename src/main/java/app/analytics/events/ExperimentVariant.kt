/*
 * Experiment arm attached to analytics events: fromBoolean maps a flag to an arm and serialize
 * gives its reported text.
 */
package app.analytics.events

import java.util.Locale

enum class ExperimentVariant {
    CONTROL, TREATMENT;

    companion object {
        /**
         * true selects TREATMENT and false selects CONTROL.
         */
        fun fromBoolean(value: Boolean) = if (value) {
            TREATMENT
        } else {
            CONTROL
        }
    }

    /**
     * Produces "control" or "treatment" regardless of device locale.
     */
    fun serialize(): String = name.lowercase(Locale.ENGLISH)

}
