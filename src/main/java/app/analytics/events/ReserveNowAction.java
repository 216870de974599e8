/*
 * Holds one shared action event named "action_reserve_now", built at class load; the private
 * constructor prevents other copies.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ReserveNowAction extends NamedItem {

    public static final ReserveNowAction INSTANCE;

    static {
        ReserveNowAction reserveNowAction = new ReserveNowAction();
        INSTANCE = reserveNowAction;
    }

    private ReserveNowAction() {
        super("action_reserve_now");
    }
}
