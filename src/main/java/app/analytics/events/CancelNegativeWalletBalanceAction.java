/*
 * Provides one shared action event named "action_cancel_negative_wallet_balance". It is created in
 * the static block, and the private constructor keeps it the only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class CancelNegativeWalletBalanceAction extends NamedItem {

    public static final CancelNegativeWalletBalanceAction INSTANCE;

    static {
        CancelNegativeWalletBalanceAction cancelNegativeWalletBalanceAction = new CancelNegativeWalletBalanceAction();
        INSTANCE = cancelNegativeWalletBalanceAction;
    }

    private CancelNegativeWalletBalanceAction() {
        super("action_cancel_negative_wallet_balance");
    }
}
