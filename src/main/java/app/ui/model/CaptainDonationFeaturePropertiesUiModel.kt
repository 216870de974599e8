/*
 * Pairs a feature-flag state with donation options that hold a single URL. isEnabled returns the
 * constructor flag. equals and hashCode cover both the flag and the nested options, which compare
 * by URL, so two instances match only when both the flag and the URL match.
 */
package app.ui.model

class CaptainDonationFeaturePropertiesUiModel(
    private val enabled: Boolean,
    val options: CaptainDonationOptionsUiModel
) : FeatureFlagUiModel(enabled) {

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun toString(): String {
        return "CaptainDonationFeaturePropertiesUiModel(isEnabled=${isEnabled()}, options=$options)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaptainDonationFeaturePropertiesUiModel) return false

        if (isEnabled() != other.isEnabled()) return false
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts at 1 when enabled or 0 when disabled, then folds in the options, so an
        // enabled instance hashes to 31 plus the URL hash.
        var result = if (isEnabled()) 1 else 0
        result = 31 * result + options.hashCode()
        return result
    }

    class CaptainDonationOptionsUiModel(val url: String) : UiModel {

        override fun toString(): String {
            return "OptionsUiModel(url=$url)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CaptainDonationOptionsUiModel) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }
    }

}
