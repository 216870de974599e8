/*
 * Static helper that assigns the given price formatter to the fragment's currencyFormatter field.
 */
package app.pdfviewer;

import app.pricing.PriceFormatter;
import io.galvito.customer.features.post.booking.TripSummaryFragment;

public abstract class TripSummaryInjector {
  public static void injectCurrencyFormatter(TripSummaryFragment targetFragment, PriceFormatter currencyFormatter) {
    targetFragment.currencyFormatter = currencyFormatter;
  }
}
