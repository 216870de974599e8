/*
 * Holds two optional radius values for the UI and compares and hashes instances by both of them.
 */
package app.ui.model

class SearchRadiusExperimentUiModel(
    val firstRadius: Int?,
    val secondRadius: Int?
) : UiModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchRadiusExperimentUiModel) return false

        if (firstRadius != other.firstRadius) return false
        if (secondRadius != other.secondRadius) return false

        return true
    }

    override fun hashCode(): Int {
        // A null radius hashes as 0, and an Int hashes to its own value, so a first radius of 5
        // and a null second give 31 * 5 + 0 = 155.
        var result = firstRadius?.hashCode() ?: 0
        result = 31 * result + (secondRadius?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "SearchRadiusExperimentUiModel(firstRadius=$firstRadius, secondRadius=$secondRadius)"
    }

}
