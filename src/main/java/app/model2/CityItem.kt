/*
 * Immutable city record with its map bounds, a time zone offset and the operation types supported
 * there.
 */
package app.model2

data class CityItem (
    val id: String,
    val name: String,
    val nameEnglish: String,
    val bounds: app.model2.Bounds,
    val timeZoneOffset: Long,
    val supportedOperationTypes: List<OperationType>,
) : SelectableItem {

    /**
     * True only when the list is exactly [BUSINESS]; [REGULAR, BUSINESS], an empty list and
     * [BUSINESS, BUSINESS] all return false.
     */
    fun isBusinessOnly(): Boolean {
        return supportedOperationTypes.contains(OperationType.BUSINESS) && supportedOperationTypes.size == 1
    }

    enum class OperationType : SelectableItem {
        REGULAR, BUSINESS;
    }
}
