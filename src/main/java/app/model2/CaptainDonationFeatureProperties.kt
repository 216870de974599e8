/*
 * Pairs an enabled flag with an options object carrying a url, and defines value equality on both,
 * so an identical flag and url compare equal.
 */
package app.model2

class CaptainDonationFeatureProperties(
    override val value: Boolean,
    val options: Options
) : BooleanItem(value) {

    class Options(
        val url: String
    ) : SelectableItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Options) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String = "OptionsItem(url=$url)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaptainDonationFeatureProperties) return false

        if (value != other.value) return false
        if (options != other.options) return false

        return true
    }

    /**
     * Worked example: value true gives 1, then 31 * 1 plus the options hash; with url "a" (hash
     * 97) the result is 128.
     */
    override fun hashCode(): Int {
        var result = if (value) 1 else 0
        result = 31 * result + options.hashCode()
        return result
    }

    /**
     * The flag is printed under the label isEnabled.
     */
    override fun toString(): String = "CaptainDonationFeaturePropertiesItem(isEnabled=$value, options=$options)"
}
