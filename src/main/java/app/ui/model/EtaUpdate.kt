/*
 * Carries one ride's ETA snapshot: the captain's position, the upcoming stations and the next one,
 * each station with its arrival time, status and remaining latency.
 */
package app.ui.model

data class EtaUpdate(
    val rideId: String,
    val updatedAt: String,
    val captainLocation: LocationUiModel,
    val upcomingStations: List<StationData>,
    val nextStation: StationData
): UiModel {
    override fun toString(): String {
        return "ETAUpdateUiModel(rideId=$rideId, updatedAt=$updatedAt, captainLocation=$captainLocation, upcomingStations=$upcomingStations, nextStation=$nextStation)"
    }

    data class StationData(
        val name: String,
        val id: String,
        val location: LocationUiModel,
        val duration: Long,
        var arrivalDate: DateTimeUiModel,
        val scheduleStatus: ProviderModel,
        val arrivalLatency:Long
    ): UiModel {
        /**
         * Treats latency as milliseconds and rounds up to whole minutes, so 90,000 ms gives
         * ceil(1.5) = 2 and 0 gives 0; as a body property it is left out of equals and toString.
         */
        val arrivalMinutes: Int = Math.ceil(arrivalLatency / (60 * 1000.0)).toInt()

        override fun toString(): String {
            return "StationDataUiModel(name=$name, id=$id, location=$location, duration=$duration, arrivalDate=$arrivalDate, scheduleStatus=$scheduleStatus, arrivalLatency=$arrivalLatency)"
        }
    }
}
