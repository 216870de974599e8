/*
 * Static helpers that store a view model and a price formatter directly into a
 * RedeemVoucherActivity's fields; each only assigns, so a repeat call replaces the earlier value.
 */
package app.wallet;

import app.pricing.PriceFormatter;
import voucher.RedeemVoucherViewModel;

import io.galvito.customer.features.wallet.orange.RedeemVoucherActivity;

public abstract class RedeemVoucherFieldSetter {
    public static void setViewModel(RedeemVoucherActivity receiver, RedeemVoucherViewModel redeemVoucherViewModel) {
        receiver.viewModel = redeemVoucherViewModel;
    }

    public static void setCurrencyFormatter(RedeemVoucherActivity receiver, PriceFormatter priceFormatter) {
        receiver.currencyFormatter = priceFormatter;
    }
}
