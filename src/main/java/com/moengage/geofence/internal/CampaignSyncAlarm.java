/*
 * Receives the alarm set by the pre-API-21 branch of LocationController and starts
 * LocationIntentService, whose sync updates fences and sets the next alarm. A failure to start the
 * service is logged, not rethrown.
 */
package com.moengage.geofence.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.moengage.core.Logger;

@Keep
public class CampaignSyncAlarm extends BroadcastReceiver {

    private static final String TAG = "Geofence_CampaignSyncAlarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Logger.v(TAG + " onReceive() : Will try to sync campaigns");
            Intent serviceIntent = new Intent(context, LocationIntentService.class);
            context.startService(serviceIntent);
        } catch (Exception e) {
            Logger.e(TAG + " onReceive() : ", e);
        }
    }
}
