/*
 * A hook that receives the trip summary fragment so it can be set up.
 */
package app.pdfviewer;

import io.galvito.customer.features.post.booking.TripSummaryFragment;

public interface TripSummaryCallback {

    void onTripSummaryReady(TripSummaryFragment tripSummaryFragment);
    
}
