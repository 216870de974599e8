/*
 * Static helpers, each of which assigns a single dependency straight onto a public field of the
 * trip courier fragment.
 */
package app.pdfviewer;

import app.cancel.CancelBookingViewModel;
import app.pricing.PriceFormatter;
import io.galvito.customer.features.post.booking.TripCourierFragment;

public abstract class TripCourierInjector {
  public static void injectCurrencyFormatter(TripCourierFragment targetFragment,
      PriceFormatter currencyFormatter) {
    targetFragment.currencyFormatter = currencyFormatter;
  }

  /**
   * Stores the cancel-booking view model in the fragment's viewModel field.
   */
  public static void injectCancelBookingViewModel(TripCourierFragment targetFragment,
      CancelBookingViewModel viewModel) {
    targetFragment.viewModel = viewModel;
  }
}
