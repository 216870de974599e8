/*
 * Pairs a reason id and display text with a selection flag, unselected by default.
 */
package app.ui.model

data class DeleteAccountReasonUiModel(
    val id: String,
    val text: String,
    val isSelected: Boolean = false
) {

    override fun toString(): String {
        return "DeleteAccountReasonUiModel(id=$id, text=$text, isSelected=$isSelected)"
    }
}
