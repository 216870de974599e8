/*
 * Named screen identifiers whose string form is a lowercase key, such as screen_help.
 */
package app.help;

import kotlin.NoWhenBranchMatchedException;

public enum ScreenName {
    SCREEN_AGGREGATOR_BOOKING_DETAILS,
    SCREEN_BOOKING_DETAILS,
    SCREEN_HELP,
    SCREEN_SIGNUP;

    @Override
    public String toString() {
        // Maps each constant to its snake-case key; the default branch cannot be reached with the
        // four current constants and throws.
        switch (this) {
            case SCREEN_AGGREGATOR_BOOKING_DETAILS: return "screen_aggregator_booking_details";
            case SCREEN_BOOKING_DETAILS: return "screen_booking_details";
            case SCREEN_HELP: return "screen_help";
            case SCREEN_SIGNUP: return "screen_signup";
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
