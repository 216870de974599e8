/*
 * Holds one shared action event named "action_track_active_ride", built at class load; the private
 * constructor prevents any other instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class TrackActiveRideAction extends NamedItem {

    public static final TrackActiveRideAction INSTANCE;

    static {
        TrackActiveRideAction trackActiveRideAction = new TrackActiveRideAction();
        INSTANCE = trackActiveRideAction;
    }

    private TrackActiveRideAction() {
        super("action_track_active_ride");
    }
}
