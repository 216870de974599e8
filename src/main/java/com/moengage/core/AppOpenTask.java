/*
 * Runs the work done when the app opens as an SDK task. It records an activity-start event, asks
 * the geofence, in-app, push, push-amp, device-trigger, card and other push managers to refresh,
 * removes expired stored data, and finally syncs the advertising id. All steps run in order inside
 * one try block, so an exception in any step skips every later step, including the advertising id
 * check. The task reports itself as not synchronous and is tagged "APP_OPEN".
 */
package com.moengage.core;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.cards.CardManager;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.core.internal.AdvertisingIdClient;
import com.moengage.core.internal.inapp.InAppManager;
import com.moengage.core.internal.location.GeoManager;
import com.moengage.core.internal.pushamp.PushAmpManager;
import com.moengage.core.mipush.MiPushManager;
import com.moengage.push.PushManager;
import com.moengage.push.hms.puskit.PushKitManager;

class AppOpenTask extends SDKTask {

    private static final String TAG = "Core_AppOpenTask";

    public AppOpenTask(Context context) {
        super(context);
    }

    @Override
    public TaskResult execute() {
        // An exception is only logged, and taskResult is still returned, so callers see no
        // failure.
        try {
            MoEHelper.getInstance(context).trackEvent("EVENT_ACTION_ACTIVITY_START", new Properties());
            GeoManager.getInstance().updateFenceAndLocation(context);
            InAppManager.getInstance().syncInAppsIfRequired(context);
            PushAmpManager.getInstance().forceServerSync(context, true);
            PushManager.getInstance().registerForPush(context);
            PushManager.getInstance().onAppOpen(context);
            MoEDTManager.getInstance().forceSyncDeviceTriggers(context);
            MiPushManager.getInstance().initMiPush(context);
            PushKitManager.getInstance().onAppOpen(context);
            CardManager.getInstance().onAppOpen(context);
            MoEDAO.getInstance(context).removeExpiredData();
            checkGoogleAdvertisementIDAndUpdate();
        } catch (Exception e) {
            Logger.e(TAG + " execute() : ", e);
        }

        return taskResult;
    }

    /**
     * Sets the MOE_GAID and MOE_ISLAT user attributes only when the fetched values differ from the
     * stored ones, then stores the new values so later app opens skip unchanged data.
     */
    private void checkGoogleAdvertisementIDAndUpdate() {
        ConfigurationProvider configurationProvider = ConfigurationProvider.getInstance(context);
        // The opt-out is checked before any lookup, so nothing is fetched, sent or stored when
        // GAID collection is opted out.
        if (SdkConfig.getConfig().trackingOptOut.isGaidOptedOut()) {
            Logger.i(TAG + " : Opted out of GAID Collection");
            return;
        }

        final String previousGAID = configurationProvider.getStoredGAID();
        int previousISLAT = configurationProvider.getStoredISLAT();
        AdvertisingIdClient.AdInfo adInfo = MoEUtils.getAdvertisementInfo(context);

        // With no advertising info, neither stored value is touched.
        if (adInfo == null) {
            return;
        }
        // An empty fetched id is never sent or stored. For example, with stored "x" and fetched
        // "y" the attribute is set and "y" is stored, but fetching "x" again does nothing.
        if (!MoEUtils.isEmptyString(adInfo.getId()) && (MoEUtils.isEmptyString(previousGAID) || !adInfo.getId().equals(previousGAID))) {
            MoEHelper.getInstance(context).setUserAttribute("MOE_GAID", adInfo.getId());
            configurationProvider.storeGAID(adInfo.getId());
        }

        // The limit-ad-tracking flag is an int compared with the stored int and sent as its string
        // form.
        if (adInfo.isLimitAdTrackingEnabled() != previousISLAT) {
            MoEHelper.getInstance(context).setUserAttribute("MOE_ISLAT", Integer.toString(adInfo.isLimitAdTrackingEnabled()));
            configurationProvider.storeISLAT(adInfo.isLimitAdTrackingEnabled());
        }
    }

    @Override
    public String getTaskTag() {
        return "APP_OPEN";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }
}
