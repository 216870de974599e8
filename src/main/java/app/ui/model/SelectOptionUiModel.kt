package app.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The only mutable model here: checked is a var, so equals and hashCode change after setSelected.
 */
@Parcelize
data class SelectOptionUiModel(
    val displayedNameKey: String,
    val identifier: String,
    private var checked: Boolean
) : UiModel, SelectableOption, Parcelable {

    override fun getId(): String {
        return identifier
    }

    override fun isSelected(): Boolean {
        return checked
    }

    override fun getTitle(): String {
        return displayedNameKey
    }

    /**
     * Mutates this instance in place; copies made earlier keep their old state.
     */
    override fun setSelected(checked: Boolean) {
        this.checked = checked
    }
}
