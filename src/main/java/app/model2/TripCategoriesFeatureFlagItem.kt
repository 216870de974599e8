/*
 * Extends BooleanItem with optional tag options, overriding value and passing the same flag to the
 * BooleanItem constructor.
 */
package app.model2

data class TripCategoriesFeatureFlagItem(
    override val value: Boolean,
    val options: TripCategoriesOptionsItem?
) : BooleanItem(value) {
    /**
     * Prints value under the label isEnabled rather than value.
     */
    override fun toString(): String {
        return "TripCategoriesFeatureFlagItem(isEnabled=$value, options=$options)"
    }

    data class TripCategoriesOptionsItem(
        val airConditioningTagEnabled: Boolean,
        val vehicleTypeTagEnabled: Boolean,
        val serviceTypeEnabled: Boolean
    ) : SelectableItem
}
