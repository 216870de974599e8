/*
 * Pairs a feature-flag state with an optional list of screens that show a new badge. isEnabled
 * returns the constructor flag. Equality and hashing cover the flag and the options, and the
 * options compare by their screen list.
 */
package app.ui.model

class NewBadgeFeaturePropertiesUiModel(
    private val enabled: Boolean,
    val options: NewBadgeScreensUiModel?
) : FeatureFlagUiModel(enabled) {

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun toString(): String {
        return "NewBadgeFeaturePropertiesUiModel(isEnabled=${isEnabled()}, options=$options)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewBadgeFeaturePropertiesUiModel) return false

        if (isEnabled() != other.isEnabled()) return false
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isEnabled()) 1 else 0
        // A null options value contributes 0, so an enabled instance with no options hashes to 31
        // * 1 + 0 = 31.
        result = 31 * result + (options?.hashCode() ?: 0)
        return result
    }

    class NewBadgeScreensUiModel(val screens: List<NewBadgeScreen>) : UiModel {

        override fun toString(): String {
            return "OptionsUiModel(screens=$screens)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewBadgeScreensUiModel) return false

            // List equality checks elements in order, so the same screens in a different order are
            // not equal.
            if (screens != other.screens) return false

            return true
        }

        override fun hashCode(): Int {
            return screens.hashCode()
        }

        /**
         * The screens an options list can name, compared by identity as enum constants.
         */
        enum class NewBadgeScreen : UiModel {
            SIDE_MENU_PAYMENT,
            BOOKING_CONFIRMATION_CHANGE,
            PAYMENT_METHODS_ADD_PAYMENT
        }
    }
}
