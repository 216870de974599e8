/*
 * Records that the travel search filters screen opened, sent as "screen_filters" together with how
 * many operator filters were present. A new instance is built each time to carry that count.
 * Equality, hashing and the text form depend only on the count.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class TravelSearchFiltersScreenOpenedEvent extends NamedItem {

    private final int travelOperatorFilterCount;

    public TravelSearchFiltersScreenOpenedEvent(int travelOperatorFilterCount) {
        super("screen_filters");
        this.travelOperatorFilterCount = travelOperatorFilterCount;
    }

    public final int getTravelOperatorFilterCount() {
        return this.travelOperatorFilterCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TravelSearchFiltersScreenOpenedEvent) {
            if (this.travelOperatorFilterCount == ((TravelSearchFiltersScreenOpenedEvent) obj).travelOperatorFilterCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the count directly as the hash, so an event with 4 filters hashes to 4, matching
        // equals, which compares only this field.
        return this.travelOperatorFilterCount;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The text prefix does not match the class or event name, so it must be searched for as
        // written.
        sb.append("ActionTravelSearchResultFiltersScreenOpenedEvent(travelOperatorFilterCount=");
        sb.append(this.travelOperatorFilterCount);
        sb.append(")");
        return sb.toString();
    }
}
