/*
 * Implements the core location handler by forwarding each call to the LocationController
 * singleton; the context given matters only if it is the one that creates the singleton.
 */
package com.moengage.geofence.internal;

import android.content.Context;

import androidx.annotation.Keep;

import com.moengage.core.Logger;
import com.moengage.core.internal.location.LocationHandler;

@Keep
public class LocationHandlerImpl implements LocationHandler {

    private static final String TAG = "Geofence_LocationHandlerImpl";

    @Override
    public void removeGeoFences(Context context) {
        Logger.v(TAG + " removeGeoFences() : Will remove fences.");
        LocationController.getInstance(context).removeGeofence();
    }

    @Override
    public void scheduleBackgroundSync(Context context) {
        Logger.v(TAG + " scheduleBackgroundSync() : Will schedule background sync.");
        LocationController.getInstance(context).scheduleGeofenceFetchIfRequired();
    }

    /**
     * Null job parameters mean no job is released at the end; the permission check and fetch run
     * as they do for a job.
     */
    @Override
    public void updateFenceAndLocation(Context context) {
        Logger.v(TAG + " updateFenceAndLocation() : Will update fence and location.");
        LocationController.getInstance(context).updateFenceAndLocation(null);
    }
}
