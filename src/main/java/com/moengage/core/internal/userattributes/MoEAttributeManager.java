/*
 * Gates user attribute tracking and queues the work. Each setter checks three things in order: the
 * account is enabled remotely, data tracking is not opted out, and the stored feature status has
 * the SDK enabled. If any check fails, the attribute is silently dropped. Otherwise a
 * TrackAttributeTask is put at the beginning of the TaskManager queue, flagged as custom or
 * standard.
 */
package com.moengage.core.internal.userattributes;

import android.content.Context;

import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.RemoteConfig;
import com.moengage.core.SdkConfig;
import com.moengage.core.executor.TaskManager;
import com.moengage.core.internal.storage.StorageProvider;

import org.json.JSONObject;

public class MoEAttributeManager {
    private static final String TAG = "Core_MoEAttributeManager";
    private Context context;
    public MoEAttributeManager(Context context) {
        this.context = context;
    }


    /**
     * Stops at the first failing check, so the repository is read only when the account is enabled
     * and the user has not opted out.
     */
    private boolean shouldTrackUserAttribute() {
        ConfigurationProvider configurationProvider = ConfigurationProvider.getInstance(context);

        if(!RemoteConfig.getConfig().isAppEnabled) {
            Logger.i(TAG+" shouldTrackUserAttribute(): Account disabled will not track attribute");
            return false;
        }

        if (configurationProvider.isDataTrackingOptedOut()) {
            Logger.i(TAG + " shouldTrackUserAttribute(): Data tracking opt-ed out cannot track attribute");
            return false;
        }
        return StorageProvider.INSTANCE.getRepository(context, SdkConfig.getConfig()).getFeatureStatus().isSdkEnabled();
    }


    public void setCustomUserAttribute(JSONObject customUserAttrJson) {
        if (!shouldTrackUserAttribute()) {
            return;
        }
        TaskManager taskManager = TaskManager.getInstance();
        // The true flag makes the task write the JSON without comparing it against the attribute
        // cache.
        taskManager.addTaskToQueueBeginning(new TrackAttributeTask(context, customUserAttrJson, true));
    }

    public void setUserAttribute(JSONObject userAttributeJson) {
        if (!shouldTrackUserAttribute()) {
            return;
        }
        TaskManager taskManager = TaskManager.getInstance();
        // The false flag sends the attribute through conversion, unique-id checks and cache
        // comparison before anything is written.
        taskManager.addTaskToQueueBeginning(new TrackAttributeTask(context, userAttributeJson, false));
    }
}
