package com.moengage.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.config.LogConfig;
import com.moengage.core.executor.TaskManager;
import com.moengage.core.integrations.segment.TrackSegmentEventTask;
import com.moengage.core.integrations.segment.TrackSegmentUserAttributeTask;
import com.moengage.core.model.IntegrationMeta;
import com.moengage.core.model.IntegrationPartner;
import com.moengage.push.PushManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Entry point for partner integrations such as Segment. Every public call catches and logs its own
 * exceptions, so nothing is thrown back to the partner.
 */
public class MoEIntegrationHelper {

    private static final String TAG = "Core_MoEIntegrationHelper";
    private IntegrationPartner partner;
    private Context context;

    /**
     * MoEngage Integration Helper Constructor
     *
     * @param context application context
     * @param partner {@link IntegrationPartner} who instantiated the helper class
     */
    public MoEIntegrationHelper(Context context, IntegrationPartner partner) {
        this.partner = partner;
        this.context = context;
    }

    /**
     * Method to set integration type and version
     *
     * @param meta {@link IntegrationMeta}
     */
    public static void setIntegrationMeta(IntegrationMeta meta) {
        // A null meta is ignored, and the integration type and version stay as they were.
        if (meta == null) {
            return;
        }
        try {
            Logger.v(TAG + " setIntegrationMeta() : Meta: " + meta);
            ConfigurationCache.getInstance().setIntegrationType(meta.integrationType);
            ConfigurationCache.getInstance().setIntegrationVersion(meta.integrationVersion);
        } catch (Exception e) {
            Logger.e(TAG + " setIntegrationMeta() : ", e);
        }
    }


    /**
     * Method to change the logging level on runtime
     *
     * @param config {@link LogConfig}
     */
    public static void setLogLevel(LogConfig config) {
        // A null config keeps the current log config.
        if (config != null)
            SdkConfig.getConfig().logConfig = config;
    }

    //Initialization of SDK

    /**
     * Initializes the SDK with the given app-id and FCM sender id.
     *
     * @param appId    Debug or release app-id for your MoEngage dashboard
     * @param senderId The sender ID to be used from FCM console
     */
    public void initialize(String appId, String senderId) {
        try {
            Logger.v(TAG + " initialize() : App-id: " + appId);
            Logger.v(TAG + " initialize() : Sender-Id: " + senderId);
            // The build status is set before the app-id check, so it is recorded even when the id
            // is empty.
            MoEngage.setBuildStatus(MoEUtils.isDebugBuild(context));

            // With an empty app id the method returns early. No app id or sender id is stored and
            // push registration is not attempted.
            if (MoEUtils.isEmptyString(appId))
                return;

            // The stored app id is the formatted value, not the raw input.
            SdkConfig.getConfig().appId = MoEUtils.formatAppId(appId);
            // An empty sender id leaves any previously configured sender id in place.
            if (!MoEUtils.isEmptyString(senderId))
                SdkConfig.getConfig().pushConfig.fcm.setSenderId(senderId);

            // Push registration runs only when FCM registration is enabled in the config.
            if (SdkConfig.getConfig().pushConfig.fcm.isRegistrationEnabled()) {
                PushManager.getInstance().registerForPush(context);
            }
        } catch (Exception e) {
            Logger.e(TAG + " initialize() : ", e);
        }
    }

    public void onActivityResumed(Activity activity) {
        try {
            MoEHelper.getInstance(context).onResumeInternal(activity);
        } catch (Exception e) {
            Logger.e(TAG + " onActivityResumed() : ", e);
        }
    }

    //Lifecycle Callbacks

    public void onActivitySavedInstance(Activity activity, Bundle outState) {
        try {
            MoEHelper.getInstance(context).onSaveInstanceState(outState);
        } catch (Exception e) {
            Logger.e(TAG + " onActivitySavedInstance() : ", e);
        }
    }

    public void onActivityStart(Activity activity) {
        try {
            MoEHelper.getInstance(context).onStartInternal(activity);
        } catch (Exception e) {
            Logger.e(TAG + " onActivityStart() : ", e);
        }
    }

    public void onActivityStop(Activity activity) {
        try {
            MoEHelper.getInstance(context).onStopInternal(activity);
        } catch (Exception e) {
            Logger.e(TAG + " onActivityStop() : ", e);
        }
    }

    /**
     * Stores the anonymous id of the user when used by the Segment partner integration.
     *
     * @param anonymousId Anonymous Id for the user
     */
    public void trackAnonymousId(String anonymousId) {
        try {
            if (MoEUtils.isEmptyString(anonymousId))
                return;
            // The anonymous id is saved only for the Segment partner. For any other partner the
            // call does nothing.
            if (partner == IntegrationPartner.SEGMENT)
                ConfigurationProvider.getInstance(context).saveSegmentAnonymousId(anonymousId);
        } catch (Exception e) {
            Logger.e(TAG + " trackAnonymousId() : ", e);
        }
    }

    /**
     * Method to be used by Event Partner Integrations to track their event in MoEngage
     *
     * @param eventName  Event Name
     * @param attributes Attributes or Properties associated with the event in JSONObject format
     */
    public void trackEvent(String eventName, JSONObject attributes) {
        try {
            // A null context makes this call do nothing.
            if (context == null)
                return;

            Logger.v(TAG + " trackEventFromSegment() : Event Name: " + eventName);
            Logger.v(TAG + " trackEventFromSegment() : Attributes: " + attributes);

            // An empty event name is logged as a warning and dropped, so no task is queued.
            if (MoEUtils.isEmptyString(eventName)) {
                Logger.w(TAG + " trackEventFromSegment() : Event name cannot be empty");
                return;
            }

            // Only the Segment partner queues an event task. Attributes may be null here because
            // they are not checked.
            if (partner == IntegrationPartner.SEGMENT) {
                TaskManager.getInstance().addTaskToQueue(new TrackSegmentEventTask(context, eventName, attributes));
            }
        } catch (Exception e) {
            Logger.e(TAG + " trackEvent() : ", e);
        }
    }

    /**
     * Method to be used by MoEngage Event Partner Integrations to track user attributes
     *
     * @param attributes Map for attributes which need to be tracked
     */
    public void trackUserAttribute(Map<String, Object> attributes) {
        try {
            // A null context or null attributes makes this call do nothing. An empty map is still
            // queued for Segment.
            if (context == null || attributes == null)
                return;

            if (partner == IntegrationPartner.SEGMENT) {
                TaskManager.getInstance().addTaskToQueue(new TrackSegmentUserAttributeTask(context, attributes));
            }
        } catch (Exception e) {
            Logger.e(TAG + " trackUserAttribute() : ", e);
        }
    }

}
