/*
 * Declares one injection call that takes a RedeemVoucherActivity.
 */
package app.wallet;

import io.galvito.customer.features.wallet.orange.RedeemVoucherActivity;

public interface RedeemVoucherInjector {
    void inject(RedeemVoucherActivity redeemVoucherActivity);
}
