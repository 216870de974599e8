/*
 * Holds one shared action event named "action_remove_promo_code", built at class load; the private
 * constructor prevents any other instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class RemovePromoCodeAction extends NamedItem {

    public static final RemovePromoCodeAction INSTANCE;

    static {
        RemovePromoCodeAction removePromoCodeAction = new RemovePromoCodeAction();
        INSTANCE = removePromoCodeAction;
    }

    private RemovePromoCodeAction() {
        super("action_remove_promo_code");
    }
}
