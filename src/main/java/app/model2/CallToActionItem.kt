/*
 * Pairs a title with one of three action kinds, each carrying a fixed integer priority from 1 to
 * 3.
 */
package app.model2

data class CallToActionItem(
    val action: app.model2.CallToActionItem.CallToActionType,
    val title: String
) : app.model2.SelectableItem {
    enum class CallToActionType(val priority: Int) : app.model2.SelectableItem {
        CONTINUE(1),

        BOOK_ALTERNATE(2),

        CANCEL(3),
    }
}
