/*
 * Checks the seat map rules on plain objects: each seat's getAvailability, selection and lookup
 * across the decks of VehicleMapUiModel, and when TravelPriceRangeFilterUIModel reports a bound as
 * changed. No threading or Android classes are involved, so the tests read the shared fixtures
 * directly.
 */
package app.seating

import app.seating.Seat.LabeledSeat.BookedSeat
import app.seating.Seat.LabeledSeat.VacantSeat
import app.ui.model.Currency2
import java.util.TreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The seat map's seat states and the price range filter of the travel search. */
class SeatAndFareRulesTest {

    /**
     * Positional arguments as they stand: an id, three numbers, a label and a fare class.
     */
    private val free = VacantSeat("a1", 0, 0, 0, "1A", "economy")
    private val chosen = VacantSeat("a2", 1, 0, 0, "2A", "economy", isSelected = true)
    /**
     * belongsToOtherFareClass is set, which decides this seat's availability even when it is
     * selected.
     */
    private val business = VacantSeat("b1", 2, 0, 0, "3A", "business", belongsToOtherFareClass = true)
    private val taken = BookedSeat("a3", 0, 1, 0, "1B")

    /**
     * Decks are keyed by number in a TreeMap, so they are walked in deck order, 0 and then 1.
     */
    private val map = VehicleMapUiModel(
        TreeMap(
            mapOf(
                0 to VehicleDeckUiModel(0, 3, 2, listOf(free, chosen, business, taken, Seat.EmptySpace(1, 1, 0))),
                1 to VehicleDeckUiModel(1, 1, 1, listOf(VacantSeat("u1", 0, 0, 1, "U1", "economy", isSelected = true)))
            )
        )
    )

    @Test
    fun eachSeatShowsItsAvailability() {
        assertEquals(SeatAvailability.AVAILABLE, free.getAvailability())
        assertEquals(SeatAvailability.SELECTED, chosen.getAvailability())
        assertEquals(SeatAvailability.UNAVAILABLE, taken.getAvailability())
        // another fare class wins over a selection
        assertEquals(
            SeatAvailability.BELONGS_TO_OTHER_FARE_CLASS,
            business.copy(isSelected = true).getAvailability()
        )
    }

    @Test
    fun selectedSeatsAreGatheredOverEveryDeck() {
        // a2 from deck 0 comes before u1 from deck 1; the EmptySpace and the unselected seats are
        // left out.
        assertEquals(listOf("a2", "u1"), map.getSelectedSeats().map { it.id })
        assertEquals(2, map.selectedSeatCount)
        assertEquals("1B", map.findSeatById("a3").label)
    }

    @Test(expected = IllegalStateException::class)
    fun anUnknownSeatCodeIsRefused() {
        // The harmless mistake: a seat id the map does not hold.
        map.findSeatById("z9")
    }

    @Test(expected = IllegalStateException::class)
    fun anUnknownDeckIsRefused() {
        // Only decks 0 and 1 exist, so asking for deck 5 throws.
        map.getDeck(5)
    }

    @Test
    fun thePriceRangeCountsAsChangedOnlyInWholeHundreds() {
        val range = TravelPriceRangeFilterUIModel(rangeMinimum = 10000f, rangeMaximum = 50000f, rangeCurrency = Currency2.EGP)
        // Both selections start at the range ends, so neither bound counts as changed.
        assertFalse(range.isMaximumChanged || range.isMinimumChanged)
        // A maximum of 49950, 50 under the top, counts as changed.
        range.selectedMaximum = 49950f
        assertTrue(range.isMaximumChanged)
        // A minimum of 10099, 99 over the bottom, does not count as changed.
        range.selectedMinimum = 10099f
        assertFalse(range.isMinimumChanged)
    }
}
