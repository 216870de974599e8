/*
 * Provides one shared action event named "action_return_to_alternate_trips_list". It is created in
 * the static block, and the private constructor stops any other instance being made.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ReturnToAlternateTripsListAction extends NamedItem {

    public static final ReturnToAlternateTripsListAction INSTANCE;

    static {
        ReturnToAlternateTripsListAction returnToAlternateTripsListAction = new ReturnToAlternateTripsListAction();
        INSTANCE = returnToAlternateTripsListAction;
    }

    private ReturnToAlternateTripsListAction() {
        super("action_return_to_alternate_trips_list");
    }
}
