/*
 * Holds one shared action event named "action_exit_seat_layout", built at class load; the private
 * constructor prevents any other instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ExitSeatLayoutAction extends NamedItem {

    public static final ExitSeatLayoutAction INSTANCE;

    static {
        ExitSeatLayoutAction exitSeatLayoutAction = new ExitSeatLayoutAction();
        INSTANCE = exitSeatLayoutAction;
    }

    private ExitSeatLayoutAction() {
        super("action_exit_seat_layout");
    }
}
