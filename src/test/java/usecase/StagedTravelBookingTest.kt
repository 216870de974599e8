/*
 * Runs HasTalreTra, TalreTraUpdater, GetTalreTraParameters and ClearTalreTra against one
 * InMemoryTalreTraRepository, so each reads back what the others wrote. JUnit 4 builds a new
 * instance of the class for each test, so every test starts from an empty repository.
 */
package usecase

import app.booking.items.SeatSelectionFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import talretra.InMemoryTalreTraRepository

/**
 * The travel booking staged between the seat, passengers and checkout screens: a saved seat count
 * marks a booking in progress, clearing keeps only the seat path, and nothing can be read before a
 * seat path is chosen.
 */
class StagedTravelBookingTest {

    private val repository = InMemoryTalreTraRepository()
    private val hasBooking = HasTalreTra(repository)
    private val update = TalreTraUpdater(repository)
    private val parameters = GetTalreTraParameters(repository)

    @Test
    fun aSavedSeatCountIsABookingInProgressUntilCleared() = runBlocking {
        repository.saveSeatSelectionFlow(SeatSelectionFlow.COUNTER)
        assertFalse(hasBooking.hasBooking())

        update.updateSeatCount(2)
        update.updatePassengers(emptyList())
        assertTrue(hasBooking.hasBooking())
        assertEquals(2, parameters.getBookingParameters().selectedSeatsCount)

        // Clearing through the same repository drops the seat count and the passengers but keeps
        // the COUNTER path saved at the start.
        ClearTalreTra(repository).clearTalreTra()
        val cleared = parameters.getBookingParameters()
        assertFalse(hasBooking.hasBooking())
        assertNull(cleared.passengersDetailsList)
        assertEquals(SeatSelectionFlow.COUNTER, cleared.seatSelectionFlow)
    }

    @Test(expected = IllegalStateException::class)
    fun nothingIsStagedBeforeASeatPathIsChosen() {
        // The repository is fresh here, so no seat path exists and updateSeatCount must throw.
        update.updateSeatCount(1)
    }
}
