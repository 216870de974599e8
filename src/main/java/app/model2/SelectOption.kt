/*
 * Represents one choice in a selectable list by display key and identifier, with a mutable checked
 * flag.
 */
package app.model2

class SelectOption(
    val displayedNameKey: String,
    val identifier: String,
    var isChecked: Boolean = false
) : SelectableItem {

    override fun toString(): String =
        "SelectOptionItem(displayedNameKey=$displayedNameKey, identifier=$identifier, checked=$isChecked)"

    /**
     * isChecked is part of equality and hash, so toggling it makes the option unequal to its
     * earlier copy and changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectOption) return false

        if (displayedNameKey != other.displayedNameKey) return false
        if (identifier != other.identifier) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayedNameKey.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + (if (isChecked) 1 else 0)
        return result
    }
}
