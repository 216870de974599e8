/*
 * A hook that receives the trip courier fragment; HiltBaseFragment calls it during attach.
 */
package app.pdfviewer;

import io.galvito.customer.features.post.booking.TripCourierFragment;

public interface TripCourierCallback {

    void onTripCourierReady(TripCourierFragment tripCourierFragment);
    
}
