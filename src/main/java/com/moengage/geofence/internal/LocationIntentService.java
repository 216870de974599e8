/*
 * Background service started by the alarm receiver; each intent runs one fence sync with no job to
 * release, and that sync also schedules the next background fetch. Exceptions are logged, not
 * rethrown.
 */
package com.moengage.geofence.internal;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Keep;

import com.moengage.core.Logger;

@Keep
public class LocationIntentService extends IntentService {

    private static final String TAG = "Geofence_LocationIntentService";

    public LocationIntentService() {
        super("locationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            Logger.v(TAG + " onHandleIntent() : Inside location intent service.");
            LocationController.getInstance(getApplicationContext()).syncFencesAndScheduleFetch();
        } catch (Exception e) {
            Logger.e(TAG + " onHandleIntent() : ", e);
        }
    }
}
