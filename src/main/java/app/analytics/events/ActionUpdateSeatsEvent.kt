package app.analytics.events

import app.analytics.NamedItem

data class ActionUpdateSeatsEvent(
    val action: SeatUpdateAction,
    val seatCount: Int,
    val tripType: PricingType,
) : NamedItem("action_update_seats") {

    enum class SeatUpdateAction {
        /**
         * Indicates increase in number of seats for booking
         */
        INCREASE,

        /**
         * Indicates decrease of number of seats for booking
         */
        DECREASE,
        ;

        /**
         * Exhaustive when: adding a constant forces a new serialized value here, for example
         * INCREASE gives "increase".
         */
        fun serialize(): String = when (this) {
            INCREASE -> "increase"
            DECREASE -> "decrease"
        }
    }
}
