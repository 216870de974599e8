/*
 * Wraps one search result with the session id it belongs to; two responses are equal when both
 * match.
 */
package app.model2

class SearchTripsResponse(
    val searchSessionId: String,
    val result: SearchResultItem
) : SelectableItem {

    override fun toString(): String =
        "SearchTripsResponseItem(searchSessionId=$searchSessionId, result=$result)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchTripsResponse) return false

        if (searchSessionId != other.searchSessionId) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // Named result1 because result is the property; a local named result would shadow it and
        // hash the Int instead.
        var result1 = searchSessionId.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }
}
