/*
 * Holds one shared action event named "action_call_operator", built at class load; the private
 * constructor prevents any other instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class CallOperatorAction extends NamedItem {

    public static final CallOperatorAction INSTANCE;

    static {
        CallOperatorAction callOperatorAction = new CallOperatorAction();
        INSTANCE = callOperatorAction;
    }

    private CallOperatorAction() {
        super("action_call_operator");
    }
}
