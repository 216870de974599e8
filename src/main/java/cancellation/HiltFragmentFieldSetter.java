/*
 * Writes a supplied PriceFormatter into the given fragment's currencyFormatter field.
 */
package cancellation;

import app.pricing.PriceFormatter;

public abstract class HiltFragmentFieldSetter
{
  public static void injectCurrencyFormatter(CancelBookingDialogFragment fragment, PriceFormatter currencyFormatter){
    fragment.currencyFormatter=currencyFormatter;
  }
}
