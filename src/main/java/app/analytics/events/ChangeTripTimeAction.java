/*
 * Holds one shared action event named "action_change_trip_time", built at class load; the private
 * constructor prevents any other instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ChangeTripTimeAction extends NamedItem {

    public static final ChangeTripTimeAction INSTANCE;

    static {
        ChangeTripTimeAction changeTripTimeAction = new ChangeTripTimeAction();
        INSTANCE = changeTripTimeAction;
    }

    private ChangeTripTimeAction() {
        super("action_change_trip_time");
    }
}
