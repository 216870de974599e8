/*
 * Groups a date with its fixed trips and defines equality, hashing and toString over both fields
 * by hand.
 */
package app.ui.model

class TimingUiModel(
    val date: DateTimeUiModel,
    val trips: List<Trip.FixedTrip>
) : UiModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimingUiModel) return false
        if (date != other.date) return false
        // List equality compares elements in order, so the same trips in another order count as
        // unequal.
        if (trips != other.trips) return false
        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = result * 31 + trips.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimingUiModel(date=$date, trips=$trips)"
    }
}
