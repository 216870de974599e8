/*
 * Declares one injection call that takes a ValidateVoucherActivity.
 */
package app.wallet;

import io.galvito.customer.features.wallet.orange.ValidateVoucherActivity;

public interface ValidateVoucherInjector {
    void inject(ValidateVoucherActivity validateVoucherActivity);
}
