/*
 * Declares the method a component implements to inject a ConfirmMinoVioView.
 */
package multiaction;

import io.galvito.customer.common.widget.ConfirmMinoVioView;

public interface CheckoutEvents {
  /**
   * Fills the private bus confirm view's date formatter.
   */
  void inject(ConfirmMinoVioView confirmMinoVioView);
}
