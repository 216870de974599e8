/*
 * Carries an enabled flag plus optional options listing the screens, from a fixed enum, that the
 * flag applies to; equality and hash cover the flag and the options, and options may be null.
 */
package app.model2

class NewBadgeFeatureProperties(
    override val value: Boolean,
    val options: Options?
) : BooleanItem(value) {

    class Options(
        val screens: List<Screen>
    ) : SelectableItem {

        enum class Screen: SelectableItem {
            SIDE_MENU_PAYMENT,
            BOOKING_CONFIRMATION_CHANGE,
            PAYMENT_METHODS_ADD_PAYMENT
        }

        override fun toString(): String = "OptionsItem(screens=$screens)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Options) return false

            // List equality is order-sensitive, so the same screens in a different order are not
            // equal.
            if (screens != other.screens) return false

            return true
        }

        override fun hashCode(): Int {
            return screens.hashCode()
        }
    }

    override fun toString(): String = "NewBadgeFeaturePropertiesItem(isEnabled=$value, options=$options)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewBadgeFeatureProperties) return false

        if (value != other.value) return false
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (value) 1 else 0
        // Null options contributes 0, so a disabled item without options hashes to 0.
        result = 31 * result + (options?.hashCode() ?: 0)
        return result
    }
}
