/*
 * Holds a trip-categories flag with optional tag options, and gives the flag and its nested
 * options equality, hashing and text based on their values. The enabled value is also passed to
 * the FeatureFlagUiModel constructor. Equality compares enabled, then options, so two flags match
 * only when their options are equal or both null.
 */
package app.ui.model

class TripCategoriesFeatureFlagUiModel(val enabled: Boolean, val options: TripCategoriesOptionsUiModel?) :
        FeatureFlagUiModel(enabled) {

    class TripCategoriesOptionsUiModel(val airConditioningTagEnabled: Boolean,
                                       val vehicleTypeTagEnabled: Boolean,
                                       val serviceTypeEnabled: Boolean) : UiModel {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TripCategoriesOptionsUiModel) return false

            if (airConditioningTagEnabled != other.airConditioningTagEnabled) return false
            if (vehicleTypeTagEnabled != other.vehicleTypeTagEnabled) return false
            if (serviceTypeEnabled != other.serviceTypeEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            // Each boolean adds 1 or 0, and the running total is multiplied by 31 before each
            // step; for example, true, false, true gives (1*31+0)*31+1 = 962.
            var result = if (airConditioningTagEnabled) 1 else 0
            result = 31 * result + (if (vehicleTypeTagEnabled) 1 else 0)
            result = 31 * result + (if (serviceTypeEnabled) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "TripCategoriesOptionsUiModel(airConditioningTagEnabled=$airConditioningTagEnabled, " +
                    "vehicleTypeTagEnabled=$vehicleTypeTagEnabled, serviceTypeEnabled=$serviceTypeEnabled)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripCategoriesFeatureFlagUiModel) return false

        if (enabled != other.enabled) return false
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (enabled) 1 else 0
        // For null options, Kotlin's nullable hashCode returns 0, so an enabled flag with no
        // options hashes to 31.
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        return "TripCategoriesFeatureFlagUiModel(isEnabled=$enabled, options=$options)"
    }
}
