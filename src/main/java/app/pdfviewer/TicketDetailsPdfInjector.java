/*
 * Static helper that sets the activity's viewModel field to the given ticket details view model.
 */
package app.pdfviewer;

import app.ticketdetails.TicketDetailsViewModel;
import io.galvito.customer.features.post.booking.TicketDetailsPdfActivity;

public abstract class TicketDetailsPdfInjector {
  public static void setDependency(TicketDetailsPdfActivity object,
      TicketDetailsViewModel ticketDetailsViewModel) {
    object.viewModel = ticketDetailsViewModel;
  }
}
