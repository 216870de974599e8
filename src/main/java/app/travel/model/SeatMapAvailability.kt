/*
 * Models a seat map support check: Success always carries a seat limit, while Failure defaults to
 * unsupported selection and a null limit, both readable through the base fields.
 */
package app.travel.model

sealed class SeatMapAvailability(
	open val isSeatMapSelectionSupported: Boolean,
	open val maxBookableSeats: Int?
) {

	data class Success(
		override val isSeatMapSelectionSupported: Boolean,
		override val maxBookableSeats: Int
	) : SeatMapAvailability(
		isSeatMapSelectionSupported = isSeatMapSelectionSupported,
		maxBookableSeats = maxBookableSeats
	)

	data class Failure(
		override val isSeatMapSelectionSupported: Boolean = false,
		override val maxBookableSeats: Int? = null
	) : SeatMapAvailability(
		isSeatMapSelectionSupported = isSeatMapSelectionSupported,
		maxBookableSeats = maxBookableSeats,
	)
}
