/*
 * Static helper that assigns a validation view model straight into a ValidateVoucherActivity's
 * field, replacing any earlier value.
 */
package app.wallet;

import voucher.ValidateVoucherViewModel;

import io.galvito.customer.features.wallet.orange.ValidateVoucherActivity;

public abstract class ValidateVoucherFieldSetter {
    public static void setViewModel(ValidateVoucherActivity receiver, ValidateVoucherViewModel validateVoucherViewModel) {
        receiver.viewModel = validateVoucherViewModel;
    }
}
