/*
 * Describes the action_proceed_seat_selection analytics event: the chosen fare class, the number
 * of selected seats, and which deck the seats are on. It also records the SelectionFlow the event
 * came from, which defaults to SEAT_SELECTION_FLOW. The nested DeckLocation enum supplies its own
 * lowercase text form.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

class ActionProceedSeatMapSelectionEvent(
    val selectedFareClassId: String,
    val selectedSeatsCount: Int,
    val source: SelectionFlow = SelectionFlow.SEAT_SELECTION_FLOW,
    val deckLocation: DeckLocation,
) : NamedItem("action_proceed_seat_selection") {
    enum class DeckLocation {
        LOWER_DECK, UPPER_DECK, BOTH_DECK, NO_DECK;

        /**
         * Lowercases the constant name with a fixed English locale, so the result does not depend
         * on the device locale; BOTH_DECK becomes both_deck.
         */
        fun serialize() = name.lowercase(Locale.ENGLISH)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionProceedSeatMapSelectionEvent) return false

        if (selectedFareClassId != other.selectedFareClassId) return false
        if (selectedSeatsCount != other.selectedSeatsCount) return false
        if (source != other.source) return false
        if (deckLocation != other.deckLocation) return false

        return true
    }

    /**
     * The seat count is added as its raw Int value instead of through hashCode, which gives the
     * same number; three seats add 3 at that step.
     */
    override fun hashCode(): Int {
        var result = selectedFareClassId.hashCode()
        result = 31 * result + selectedSeatsCount
        result = 31 * result + source.hashCode()
        result = 31 * result + deckLocation.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionProceedSeatMapSelectionEvent(selectedFareClassId=$selectedFareClassId, selectedSeatsCount=$selectedSeatsCount, source=$source, deckLocation=$deckLocation)"
    }
}
