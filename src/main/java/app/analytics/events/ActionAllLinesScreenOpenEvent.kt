/*
 * Records the screen_all_lines_open analytics event, with an optional city id and an optional
 * result count, and compares events by both values.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionAllLinesScreenOpenEvent(
    val cityId: String? = null,
    val resultCount: Int? = null,
) :
    NamedItem(name = "screen_all_lines_open") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAllLinesScreenOpenEvent) return false

        if (cityId != other.cityId) return false
        if (resultCount != other.resultCount) return false

        return true
    }

    /**
     * A null field contributes 0, so an event with both fields null hashes to 0. With cityId null
     * and resultCount 5 the result is 31 * 0 + 5 = 5, since an Int hashes to its own value.
     */
    override fun hashCode(): Int {
        var result = cityId?.hashCode() ?: 0
        result = 31 * result + (resultCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionAllLinesScreenOpenEvent(cityId=$cityId, resultCount=$resultCount)"
    }
}
