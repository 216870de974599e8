/*
 * Provides one shared action event named "action_reserve_private_fleet". It is created at class
 * load, and the private constructor stops further instances.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ReservePrivateFleetAction extends NamedItem {

    public static final ReservePrivateFleetAction INSTANCE;

    static {
        ReservePrivateFleetAction reservePrivateFleetAction = new ReservePrivateFleetAction();
        INSTANCE = reservePrivateFleetAction;
    }

    private ReservePrivateFleetAction() {
        super("action_reserve_private_fleet");
    }
}
