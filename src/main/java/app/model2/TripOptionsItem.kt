/*
 * Boolean item whose value is the enabled flag, optionally carrying a list of trip types.
 */
package app.model2

class TripOptionsItem(
    private val enabled: Boolean,
    val options: Options?
) : BooleanItem(enabled) {
    override val value: Boolean
        get() = enabled

    data class Options(val tripTypes: List<Trip.TripType>)
}
