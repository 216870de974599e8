/*
 * Describes the action_apply_sort_and_filters analytics event for travel search results. It holds
 * the applied filter count, the departure-time and operator filters, optional start and end
 * station filters, the chosen sort and a search session id. Equality, hashing and the text form
 * all cover the same seven fields, so events built from the same selections behave alike as map
 * keys or in sets.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionApplyTravelSearchResultFiltersEvent(
    val travelAppliedFilterCount: Int,
    val travelDepTimeAppliedFilter: String,
    val travelOperatorAppliedFilter: String,
    val travelStartStationAppliedFilter: String?,
    val travelEndStationAppliedFilter: String?,
    val selectedSort: String?,
    val travelSearchSessionId: String?,
) : NamedItem("action_apply_sort_and_filters") {
    /**
     * Two events are equal only when all seven fields match. The nullable fields compare with
     * Kotlin's null-aware !=, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionApplyTravelSearchResultFiltersEvent) return false

        if (travelAppliedFilterCount != other.travelAppliedFilterCount) return false
        if (travelDepTimeAppliedFilter != other.travelDepTimeAppliedFilter) return false
        if (travelOperatorAppliedFilter != other.travelOperatorAppliedFilter) return false
        if (travelStartStationAppliedFilter != other.travelStartStationAppliedFilter) return false
        if (travelEndStationAppliedFilter != other.travelEndStationAppliedFilter) return false
        if (selectedSort != other.selectedSort) return false
        if (travelSearchSessionId != other.travelSearchSessionId) return false

        return true
    }

    /**
     * The filter count seeds the hash directly, then each field is folded in as 31 * result +
     * hash, with 0 for a null field. With a count of 2, the first step gives 31 * 2 plus the
     * departure filter's hash. Int overflow wraps around silently, which hashCode tolerates.
     */
    override fun hashCode(): Int {
        var result = travelAppliedFilterCount
        result = 31 * result + travelDepTimeAppliedFilter.hashCode()
        result = 31 * result + travelOperatorAppliedFilter.hashCode()
        result = 31 * result + (travelStartStationAppliedFilter?.hashCode() ?: 0)
        result = 31 * result + (travelEndStationAppliedFilter?.hashCode() ?: 0)
        result = 31 * result + (selectedSort?.hashCode() ?: 0)
        result = 31 * result + (travelSearchSessionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in declaration order, and shows null for any absent optional value.
     */
    override fun toString(): String {
        return "ActionApplyTravelSearchResultFiltersEvent(travelAppliedFilterCount=$travelAppliedFilterCount, travelDepTimeAppliedFilter=$travelDepTimeAppliedFilter, travelOperatorAppliedFilter=$travelOperatorAppliedFilter, travelStartStationAppliedFilter=$travelStartStationAppliedFilter, travelEndStationAppliedFilter=$travelEndStationAppliedFilter, selectedSort=$selectedSort, travelSearchSessionId=$travelSearchSessionId)"
    }
}
