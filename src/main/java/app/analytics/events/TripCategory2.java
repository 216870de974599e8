/*
 * Lists three trip categories and maps each to a lowercase analytics label through serialize. The
 * final else is reached only by a constant added without its own branch.
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum TripCategory2 {
    EVENTS,
    TRAVEL,
    SPECIAL_REQUEST;

    public String serialize() {
        String str;
        if (this == EVENTS) {
            str = "events";
        } else if (this == TRAVEL) {
            str = "travel";
        } else if (this == SPECIAL_REQUEST) {
            str = "special_request";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return str;
    }
}
