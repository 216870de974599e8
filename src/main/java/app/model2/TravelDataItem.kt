package app.model2

/**
 * Travel segment holding its mode and time, plus a duration number alongside its ready-made
 * display text.
 */
data class TravelDataItem(
    val mode: TravelMode,
    val time: DateTimeItem,
    val durationDisplayText : String,
    val duration: Long,
): SelectableItem
