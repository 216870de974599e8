/*
 * Describes one trip as an identifier, line number, date, bus capacity and an ordered list of
 * stops, each stop held in StationData with its name, coordinates, stop type and arrival time.
 * Both classes define value equality field by field, and the trip pulls in each stop's equality
 * and hash through the list, so two trips match only when every stop matches in the same position.
 */
package app.model2

class OnSpotTrip(
    val id: String,
    val lineNumber: String,
    val date: DateTimeItem,
    val busCapacity: BusCapacityItem,
    val stations: List<StationData>
) : SelectableItem {

    override fun toString(): String =
        "OnSpotTripItem(id=$id, lineNumber=$lineNumber, date=$date, busCapacity=$busCapacity, stations=$stations)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSpotTrip) return false

        if (id != other.id) return false
        if (lineNumber != other.lineNumber) return false
        if (date != other.date) return false
        if (busCapacity != other.busCapacity) return false
        // Compares stations element by element in order; lists of different length or order
        // differ.
        if (stations != other.stations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + lineNumber.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + busCapacity.hashCode()
        // The list hash folds each stop's hashCode in order, so reordering stops changes it.
        result = 31 * result + stations.hashCode()
        return result
    }

    /**
     * One stop on the trip; its equals and hashCode are what the trip's list comparison and list
     * hash call for each element.
     */
    class StationData(
        val id: String,
        val name: String,
        val location: Coordinates,
        val type: TripStopType,
        val arrivalTime: DateTimeItem
    ) : SelectableItem {

        override fun toString(): String =
            "StationDataItem(id=$id, name=$name, location=$location, type=$type, arrivalTime=$arrivalTime)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StationData) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (location != other.location) return false
            if (type != other.type) return false
            if (arrivalTime != other.arrivalTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + location.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + arrivalTime.hashCode()
            return result
        }
    }
}
