/*
 * Holds a title with an optional subtitle; two headers are equal when both texts match, and a null
 * subtitle matches only another null and adds 0 to the hash.
 */
package app.ui.model

class HeaderUiModel(val title: String, val subTitle: String? = null) : TripUiUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderUiModel) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HeaderUiModel(title=$title, subTitle=$subTitle)"
    }
}
