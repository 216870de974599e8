/*
 * Declares one injection call for WalletDetailsActivity, which a component implements.
 */
package walletdetails;

import io.galvito.customer.features.settings.wallet.WalletDetailsActivity;

/**
 * Injection entry point that a component implements for the wallet details screen.
 */
public interface WalletDetailsComponent {

  void inject(WalletDetailsActivity activity);
}
