/*
 * Sealed base for search states that exposes their text. Its only subtype, UserSearch, passes its
 * query up as that text and compares and hashes by the query alone.
 */
package app.ui.model

sealed class SearchUiModel(val text: String) : UiModel {
    class UserSearch(val query: String) : SearchUiModel(query) {

        override fun toString(): String {
            return "UserSearch(query=$query)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserSearch) return false

            if (query != other.query) return false

            return true
        }

        override fun hashCode(): Int {
            return query.hashCode()
        }
    }
}
