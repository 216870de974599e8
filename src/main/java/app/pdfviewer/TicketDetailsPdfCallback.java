/*
 * A hook that receives the ticket details PDF activity so it can be set up.
 */
package app.pdfviewer;

import io.galvito.customer.features.post.booking.TicketDetailsPdfActivity;

public interface TicketDetailsPdfCallback {

    void onTicketDetailsPdfReady(TicketDetailsPdfActivity ticketDetailsPdfActivity);
    
}
