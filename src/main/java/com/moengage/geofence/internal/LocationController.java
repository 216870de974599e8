/*
 * Keeps device geofences in step with campaigns: it fetches a location, hands it to a background
 * fetch task, registers fences built from campaigns, and turns fence transitions into repository
 * updates and tracked events. One shared instance holds the context from its first creation.
 * Background runs enter through syncFencesAndScheduleFetch, called by the job service or the
 * alarm-driven intent service; it updates fences, then books the next run three hours later, by
 * job on API 21 and up and by alarm below. The opt-out and no-permission branches report the job
 * complete themselves.
 */
package com.moengage.geofence.internal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.d_2;
import com.google.android.gms.tasks.e_2;
import com.google.android.gms.tasks.g_2;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.models.GeoLocation;
import com.moe.pushlibrary.utils.MoEHelperConstants;
import com.moe.pushlibrary.utils.MoEHelperUtils;
import com.moengage.core.Logger;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.MoEUtils;
import com.moengage.core.Properties;
import com.moengage.core.SdkConfig;
import com.moengage.core.model.MoEJobParameters;
import com.moengage.geofence.MoEGeofenceHelper;
import com.moengage.geofence.internal.model.GeoCampaign;
import com.moengage.geofence.internal.repository.LocationRepository;
import com.moengage.geofence.listener.OnGeofenceHitListener;

import java.util.ArrayList;
import java.util.List;

public class LocationController {
    /**
     * Set once by the first getInstance call and used by every method that takes no context
     * argument.
     */
    private Context context;
    public boolean isSynced;

    private static final String TAG = "Geofence_LocationController";

    private static LocationController instance;

    /**
     * Request ids hold fields split by colons and the campaign id is the last one: "g1:c9" gives
     * "c9", "g1:x:c9" also gives "c9", and an id without a colon gives null.
     */
    private String getCampaignIdFromRequestId(String requestId) {
        if (MoEUtils.isEmptyString(requestId)) {
            return null;
        }
        if (requestId.contains(":")) {
            String[] split = requestId.split(":");
            if (split != null && split.length != 0) {
                return split[split.length - 1];
            }
        }
        return null;
    }

    /**
     * The geo id is the first field, so "g1:c9" gives "g1"; an id without a colon is itself the
     * geo id.
     */
    private String getGeoIdFromRequestId(String requestId) {
        if (MoEUtils.isEmptyString(requestId)) {
            return null;
        }
        if (requestId.contains(":")) {
            String[] split = requestId.split(":");
            if (split == null) {
                return null;
            } else {
                return split[0];
            }
        } else {
            return requestId;
        }
    }

    /**
     * Maps the Play Services transition constant to the event label; any other value gives null,
     * which trackGeoFenceHitEvent then leaves out of the event.
     */
    private String getTransitionString(int transition) {
        switch (transition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "enter";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "exit";
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                return "dwell";
            default:
                return null;
        }
    }

    private LocationController(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking creates the instance once; the context passed on later calls is
     * ignored.
     */
    public static LocationController getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationController.class) {
                if (instance == null) {
                    instance = new LocationController(context);
                }
            }
        }
        return instance;
    }


    /**
     * Track geo fence hit event.
     */

    private void trackGeoFenceHitEvent(Context context, String transitionString, Geofence fence, GeoLocation geoLocation) {
        // With no campaign id, that is a request id without a colon, nothing is tracked;
        // transition type and geo id are added only when non-empty.
        Properties properties = new Properties();

        String campaignId = getCampaignIdFromRequestId(fence.getRequestId());
        if (TextUtils.isEmpty(campaignId)) return;
        properties.addAttribute("campaign_id", campaignId);
        properties.addAttribute("trigger_location", geoLocation);

        if (!TextUtils.isEmpty(transitionString))
            properties.addAttribute("transition_type", transitionString);
        String geoId = getGeoIdFromRequestId(fence.getRequestId());
        if (!TextUtils.isEmpty(geoId))
            properties.addAttribute("geo_id", geoId);
        properties.setNonInteractive();
        MoEHelper.getInstance(context).trackEvent(MoEHelperConstants.EVENT_GEO_FENCE_HIT, properties);

    }

    /**
     * Trigger location fetch.
     *
     * @param context execution context
     */
    private void triggerLocationFetch(Context context, final MoEJobParameters jobParameters) {
        // Asks the fused provider for its last known location rather than a new fix; the callback
        // runs later, so this method returns before fences are updated.
        Logger.v(TAG + " triggerLocationFetch() : Fetching last known location.");
        FusedLocationProviderClient fusedClient = LocationServices.getFusedLocationProviderClient(context);
        fusedClient.getLastLocation().b(new c_2<Location>() {

            @Override
            public void onComplete(g_2<Location> task) {
                try {
                    Logger.v(TAG + " onComplete() : Location fetch completed.");
                    if (task == null) {
                        return;
                    }
                    // Without a last location nothing is saved and the fetch uses the stored
                    // location.
                    Location location = task.m();
                    if (location == null) {
                        updateFencesIfRequired(LocationInjector.getInstance().getRepository(context).getLastLocation(), jobParameters);
                        return;
                    }
                    // A fresh location is first saved, if allowed, and then used for the fetch.
                    GeoLocation geoLocation = new GeoLocation(location.getLatitude(), location.getLongitude());
                    Logger.v(TAG + " onComplete() : Location: " + geoLocation);
                    updateLastKnownLocation(geoLocation);
                    updateFencesIfRequired(geoLocation, jobParameters);
                } catch (Exception e) {
                    Logger.e(TAG + " onComplete() : ", e);
                }
            }
        });
    }

    /**
     * Fetch geo fence campaigns for the given location unless geofence tracking is opted out.
     *
     * @param geoLocation location instance.
     */
    private void updateFencesIfRequired(final GeoLocation geoLocation, MoEJobParameters jobParameters) {
        // With geofence tracking opted out no task starts, so the job is released here; otherwise
        // the fetch task receives the job parameters.
        if (SdkConfig.getConfig().isGeofenceTrackingOptedOut) {
            if (jobParameters != null) {
                jobParameters.jobCompleteListener.jobComplete(jobParameters);
            }
            return;
        }
        MoEDispatcher.getInstance(context).startTask(new GeofenceFetchTask(context, geoLocation, jobParameters));
    }

    /**
     * Update local repository with last fetched location.
     *
     * @param geoLocation fetched geo-location
     */
    private void updateLastKnownLocation(GeoLocation geoLocation) {
        // This opt-out only stops saving the location; the caller still uses it to fetch fences.
        if (SdkConfig.getConfig().isLocationTrackingOptedOut) {
            return;
        }
        LocationRepository repository = LocationInjector.getInstance().getRepository(context);
        // Saves and sets the user attribute only when the location differs from the stored one by
        // GeoLocation.equals, so repeat fetches at the same spot send nothing.
        if (!geoLocation.equals(repository.getLastLocation())) {
            repository.saveLocation(geoLocation);
            MoEHelper.getInstance(context).setUserAttribute("last_known_location", geoLocation);
        }
    }

    /**
     * Checks if the app has required permission.
     *
     * @param context application context
     * @return true if app has fine or coarse location permission
     */
    boolean hasRequiredPermission(Context context) {
        // Either fine or coarse permission is enough.
        return (MoEHelperUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || MoEHelperUtils
                .hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    /**
     * Called when a geofence transition occurs. Unless the client consumes the
     * hit, each triggering fence is passed to the repository and tracked as an event.
     */
    void onGeofenceHit(Intent intent) {
        if (intent == null) {
            return;
        }
        try {

            // Errored events are logged with their status text and dropped before the client
            // listener sees them.
            GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            if (event.hasError()) {
                Logger.v(TAG + " onGeofenceHit() : Received geofence transition intent has error."
                        + "Error: " + GeofenceStatusCodes.getStatusCodeString(event.getErrorCode()));
                return;
            }

            OnGeofenceHitListener listener = MoEGeofenceHelper.getInstance().getListener();
            // A listener returning true takes over the hit; the SDK then neither updates the
            // repository nor tracks an event.
            if (listener != null && listener.geofenceHit(intent)) {
                Logger.v(TAG + " geoFenceHitInternal() : Geo-fence hit consumed by the client. SDK will not process hit intent.");
                return;
            }

            Logger.v(TAG + " onGeofenceHit() : Trigger Fences: " + event.getTriggeringGeofences());
            List<Geofence> triggeringFences = event.getTriggeringGeofences();

            Location triggeredLocation = event.getTriggeringLocation();

            //create geoLocation instance
            GeoLocation geoLocation = new GeoLocation(triggeredLocation.getLatitude(), triggeredLocation.getLongitude());

            if (triggeringFences == null || triggeringFences.isEmpty()) {
                return;
            }
            // Extract transition type.
            String transitionString = getTransitionString(event.getGeofenceTransition());

            // Each fence is recorded in the repository with its geo id, the transition and whether
            // the app is in the foreground, then tracked; a fence whose request id has no colon is
            // recorded but not tracked.
            for (Geofence fence : triggeringFences) {
                Logger.v(TAG + " onGeofenceHit() : Processing Fence: " + fence);
                LocationRepository repository = LocationInjector.getInstance().getRepository(context);
                repository.geofenceHit(
                        geoLocation,
                        getGeoIdFromRequestId(fence.getRequestId()),
                        transitionString,
                        MoEHelper.isAppInForeground());
                trackGeoFenceHitEvent(context, transitionString, fence, geoLocation);
            }
        } catch (Exception e) {
            Logger.e(TAG + " onGeofenceHit() : ", e);
        }
    }


    /**
     * Removes fences by the geo ids the repository has saved; with none saved nothing is sent to
     * the geofencing client.
     */
    public void removeGeofence() {
        List<String> geoIds = LocationInjector.getInstance().getRepository(context).getSavedGeoIds();
        if (geoIds != null && !geoIds.isEmpty()) {
            LocationServices.getGeofencingClient(context).removeGeofences(geoIds);
        }
    }


    /**
     * Schedule the geofence fetch if background sync is enabled and the SDK is
     * enabled. Uses a job on API 21 and above, an alarm otherwise.
     */
    @SuppressLint("MissingPermission")
    void scheduleGeofenceFetchIfRequired() {
        Logger.v(TAG + " scheduleGeofenceFetchIfRequired() : ");
        // Scheduling stops if background sync is off or the stored feature status says the SDK is
        // disabled.
        if (!SdkConfig.getConfig().isGeofenceBackgroundSyncEnabled) {
            return;
        }

        if (!LocationInjector.getInstance().getRepository(context).getFeatureStatus().isSdkEnabled()) {
            Logger.v(TAG + " scheduleGeofenceFetchIfRequired() : SDK disabled");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //add jobscheduler
            ComponentName serviceName = new ComponentName(context, CampaignSyncJob.class);
            // Scheduling again with the same job id replaces the pending job, so repeated calls
            // keep one job. It may start after 10800000 ms (3 hours) and must start by 14400000 ms
            // (4 hours), on any network.
            JobInfo.Builder jBuild = new JobInfo.Builder(500006, serviceName);
            jBuild.setOverrideDeadline(10800000L + 3600000L);
            jBuild.setMinimumLatency(10800000L);
            jBuild.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            // The job survives reboots only when the app holds the boot-completed permission,
            // which persisted jobs require.
            if (MoEHelperUtils.hasPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
                jBuild.setPersisted(true);
            }
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                scheduler.schedule(jBuild.build());
            }
        } else {
            Intent alarmIntent = new Intent(context, CampaignSyncAlarm.class);
            // The same request code with FLAG_UPDATE_CURRENT yields the same PendingIntent, so a
            // new alarm replaces the old one rather than adding a second.
            PendingIntent intent = PendingIntent.getBroadcast(
                    context,
                    500007,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmMgr = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            if (alarmMgr != null) {
                // One-shot wakeup alarm three hours from now; the sync it triggers sets the next
                // one.
                alarmMgr.set(AlarmManager.RTC_WAKEUP, MoEUtils.currentMillis() + 10800000L, intent);
            }
        }
    }


    void setGeofence(Context context, List<GeoCampaign> geofenceCampaigns) {
        try {
            // An empty list returns before removeGeofence, so fences already registered stay in
            // place.
            if (geofenceCampaigns.isEmpty())
                return;
            List<Geofence> geofenceList = new ArrayList<>(geofenceCampaigns.size());
            for (GeoCampaign geoCampaign : geofenceCampaigns) {
                Geofence.Builder builder = new Geofence.Builder();
                builder.setCircularRegion(geoCampaign.location.latitude, geoCampaign.location.longitude, geoCampaign.radius)
                        .setRequestId(geoCampaign.requestId)
                        .setTransitionTypes(geoCampaign.transitionType);

                // Expiry is always set from the campaign, while -1 in loiteringDelay or
                // responsiveness keeps the builder's default.
                builder.setExpirationDuration(geoCampaign.expiryDuration);

                if (geoCampaign.loiteringDelay != -1) {
                    builder.setLoiteringDelay(geoCampaign.loiteringDelay);
                }
                if (geoCampaign.responsiveness != -1) {
                    builder.setNotificationResponsiveness(geoCampaign.responsiveness);
                }
                Geofence geofence = builder.build();
                geofenceList.add(geofence);
            }

            // Old fences are removed only after all new ones are built, so an exception while
            // building leaves the current fences registered.
            removeGeofence();

            //build intent
            Intent geoFenceIntent = new Intent(context, GeoFenceBroadcastReceiver.class);
            // Transitions are delivered to GeoFenceBroadcastReceiver through this broadcast
            // PendingIntent.
            PendingIntent geoFencePendingIntent = PendingIntent.getBroadcast(context, 0, geoFenceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            GeofencingRequest.Builder fenceRequestBuilder = new GeofencingRequest.Builder();
            // These initial triggers fire enter and dwell for fences the device is already inside
            // when they are added, instead of waiting for a transition.
            fenceRequestBuilder.addGeofences(geofenceList).setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_DWELL);
            GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
            // Success and failure are only logged.
            geofencingClient.addGeofences(fenceRequestBuilder.build(), geoFencePendingIntent)
                    .f(new e_2<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Logger.v(TAG + " onSuccess() : Fences set successfully.");
                        }
                    }).d(new d_2() {
                @Override
                public void onFailure(Exception e) {
                    Logger.v(TAG + " onFailure() : Fences could not be set.");
                }
            });
        } catch (Exception e) {
            Logger.e(TAG + " setGeofences() : ", e);
        }
    }

    void setSynced(boolean synced) {
        this.isSynced = synced;
    }


    /**
     * Updates the fences (with a fresh location fetch if background location
     * fetch is enabled, otherwise with the last saved location) and
     * re-schedules the geofence fetch if required.
     */
    void syncFencesAndScheduleFetch(final MoEJobParameters jobParameters) {
        // The fresh-fetch path needs location permission; without it nothing is fetched and the
        // job is released at once.
        if (SdkConfig.getConfig().isBackgroundLocationFetchEnabled) {
            updateFenceAndLocation(jobParameters);
        } else {
            GeoLocation geoLocation = LocationInjector.getInstance().getRepository(context).getLastLocation();
            updateFencesIfRequired(geoLocation, jobParameters);
        }
        // Booked right away: the location fetch answers later, so the next run is scheduled while
        // this sync may still be in progress.
        scheduleGeofenceFetchIfRequired();
    }

    void updateFenceAndLocation(final MoEJobParameters jobParameters) {
        Logger.v(TAG + " updateFenceAndLocation() : Will try to update fence and location");
        // Without permission the job is released here, because no fetch callback will run.
        if (!hasRequiredPermission(context)) {
            Logger.v(TAG + " updateFenceAndLocation() : App does not have location permission cannot fetch location");
            if (jobParameters != null) {
                jobParameters.jobCompleteListener.jobComplete(jobParameters);
            }
            return;
        }
        //location permission ok
        triggerLocationFetch(context, jobParameters);
    }

    /**
     * Entry for callers without a job, such as the alarm-driven intent service; no completion is
     * reported.
     */
    void syncFencesAndScheduleFetch() {
        syncFencesAndScheduleFetch(null);
    }
}
