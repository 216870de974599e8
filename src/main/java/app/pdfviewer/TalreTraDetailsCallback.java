/*
 * A hook that receives the trip details activity so it can be set up.
 */
package app.pdfviewer;

import io.galvito.customer.features.post.booking.TalreTraDetailsActivity;

public interface TalreTraDetailsCallback {

    void onTalreTraDetailsReady(TalreTraDetailsActivity talreTraDetailsActivity);
    
}
