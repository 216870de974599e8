/*
 * Writes user attributes as EVENT_ACTION_USER_ATTRIBUTE data points. Standard attributes that
 * match a cached copy within the remote caching window are skipped. Custom attributes, and JSON
 * that cannot be converted to a MoEAttribute, are written right away. The unique id is checked
 * against the remote blocked regex, and a change from the stored id forces a logout instead of
 * tracking. Other attributes are compared and cached using the SHA-1 of their value. Any written
 * event whose details contain the unique-id key triggers an immediate send of interaction data.
 */
package com.moengage.core.internal.userattributes;

import android.content.Context;

import com.moe.pushlibrary.models.Event;
import com.moengage.core.Logger;
import com.moengage.core.MoECoreEvaluator;
import com.moengage.core.MoEDAO;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.MoEUtils;
import com.moengage.core.RemoteConfig;
import com.moengage.core.SdkConfig;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.core.internal.events.MoEEventManager;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.model.MoEAttribute;

import org.json.JSONObject;

public class TrackAttributeTask extends SDKTask {
    private static final String TAG = "Core_TrackAttributeTask";
    private JSONObject attributeJson;
    private boolean isCustomAttribute;

    TrackAttributeTask(Context context, JSONObject attributeJson, boolean isCustomAttribute) {
        super(context);

        this.attributeJson = attributeJson;
        this.isCustomAttribute = isCustomAttribute;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.v(TAG + " executing Task : ");
            // Returns without setting success when the stored feature status says the SDK is
            // disabled.
            if (!StorageProvider.INSTANCE.getRepository(context, SdkConfig.getConfig()).getFeatureStatus().isSdkEnabled()) {
                Logger.v(TAG + " execute() : SDK disabled");
                return taskResult;
            }
            // Custom attributes are never compared with or added to the cache.
            if (isCustomAttribute) {
                Logger.v(TAG + " execute() : No need to cache custom attributes, will track attribute.");
                writeUserAttributeToStorage(attributeJson);
                taskResult.setIsSuccess(true);
                return taskResult;
            }

            MoEAttribute attribute = MoEUtils.convertJsonToAttributeObject(attributeJson);

            // When conversion fails the JSON is written anyway, since there is no parsed name or
            // value to compare.
            if (attribute == null) {
                Logger.v(TAG + " execute() : Conversion from Json to object failed cannot decide whether to track attribute or not, will track attribute.");
                writeUserAttributeToStorage(attributeJson);
                taskResult.setIsSuccess(true);
                return taskResult;
            }
            Logger.v(TAG + " execute() : Will try to send attribute to server. Attribute: " + attribute.toString());

            MoEDAO moeDAO = MoEDAO.getInstance(context);
            // get previously stored attribute
            MoEAttribute savedAttribute = moeDAO.getAttributeByName(attribute.getName());

            if (attribute.getName().equals("USER_ATTRIBUTE_UNIQUE_ID")) {
                MoECoreEvaluator coreEvaluator = new MoECoreEvaluator();
                // The value must pass the remote blocked-id rule before anything is compared or
                // written.
                boolean isValidUniqueId = coreEvaluator.isValidUniqueId(RemoteConfig.getConfig().blockedUniqueIdRegex, attribute.getValue());
                if (!isValidUniqueId) {
                    Logger.w(TAG + " execute() : Not a valid unique id. tracked value: " + attribute.getValue());
                    // A rejected id is reported as success, although nothing is written or cached.
                    taskResult.setIsSuccess(true);
                    return taskResult;
                }

                String existingUniqueId = MoEUtils.getUserAttributeUniqueId(context);
                // If no id is stored yet, or the stored id equals the new value, the attribute
                // goes on to the normal cache check.
                if (existingUniqueId != null && !attribute.getValue().equals(existingUniqueId)) {

                    Logger.v(TAG + " execute(): User Attribute Unique Id has changed will trigger force logout.");
                    MoEDispatcher moeDispatcher = MoEDispatcher.getInstance(context);
                    moeDispatcher.handleLogout(true);
                    // On a changed id the new value is neither written nor cached here; only the
                    // logout runs.
                    return createTaskResult(attributeJson, false);
                }
                trackUserAttributeIfRequired(attribute, savedAttribute);
            } else {
                // The cache holds the hash, so the comparison in shouldTrackAttribute is hash
                // against hash, while the event still carries the task's attributeJson.
                String uniqueId = MoEUtils.getSha1ForString(attribute.getValue());
                attribute.setValue(uniqueId);
                if (savedAttribute != null)
                    Logger.v(TAG + " execute(): Saved user attribute: " + savedAttribute.toString());
                trackUserAttributeIfRequired(attribute, savedAttribute);
            }
            Logger.v(TAG + " execute() : completed execution");
        } catch (Exception e) {
            Logger.e(TAG + " execute() : Exception ", e);
        }
        // Also reached after a caught exception, so the task reports success either way.
        taskResult.setIsSuccess(true);
        return taskResult;
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }

    @Override
    public String getTaskTag() {
        return "TRACK_ATTRIBUTE";
    }

    private void trackUserAttributeIfRequired(MoEAttribute attribute, MoEAttribute savedAttribute) {

        // Window, read from remote config, during which an identical attribute is not sent again.
        long cachingTime = RemoteConfig.getConfig().userAttributeCachingTime;

        boolean shouldTrackAttribute = shouldTrackAttribute(attribute, savedAttribute, cachingTime);
        if (shouldTrackAttribute) {
            writeUserAttributeToStorage(attributeJson);
            cacheAttribute(attribute);

        } else {
            Logger.v(TAG + " trackUserAttributeIfRequired() : Attribute Already tracked. Will not be sent to server.");
        }
    }

    /**
     * Returns true for a new name, value or data type. Otherwise it returns true only when the
     * saved tracked time plus the window is strictly less than the new tracked time. For example,
     * with saved time 1000 and window 500, a new time of 1600 tracks (1500 < 1600), but a new time
     * of 1500 does not.
     */
    private boolean shouldTrackAttribute(MoEAttribute attribute, MoEAttribute savedAttribute, long cachingTime) {
        if (savedAttribute == null)
            return true;

        if (attribute == null) {
            return true;
        }

        if (!attribute.getName().equals(savedAttribute.getName())) {
            return true;
        }

        if (!attribute.getValue().equals(savedAttribute.getValue())) {
            return true;
        }

        if (!attribute.getDataType().equals(savedAttribute.getDataType())) {
            return true;
        }

        long lastTrackedTime = savedAttribute.getLastTrackedTime() + cachingTime;

        return lastTrackedTime < attribute.getLastTrackedTime();
    }

    private void cacheAttribute(MoEAttribute attribute) {
        Logger.v(TAG + " cacheAttribute(): Will cache attribute: " + attribute.toString());
        // The unique id is saved through saveUserAttributeUniqueId rather than the general
        // attribute cache.
        if (attribute.getName().equals("USER_ATTRIBUTE_UNIQUE_ID")) {

            Logger.v(TAG + " cacheAttribute(): Attribute to cache is USER_ATTRIBUTE_UNIQUE_ID will copy it to shared preference as well");
            MoEDAO moeDAO = MoEDAO.getInstance(context);
            moeDAO.saveUserAttributeUniqueId(attribute);
            return;
        }
        MoEDAO.getInstance(context).addOrUpdateAttributeToCache(attribute);
    }

    private void writeUserAttributeToStorage(JSONObject attributeJson) {
        // Goes through the normal event storage path, so the attribute is sent with the next
        // interaction data batch.
        Event systemEvent = new Event("EVENT_ACTION_USER_ATTRIBUTE", attributeJson);
        MoEEventManager.getInstance(context).writeDataPointToStorage(systemEvent);
        syncIfRequired(systemEvent);
    }

    private void syncIfRequired(Event systemEvent) {
        // This is a substring test on the serialized details, so any written JSON containing the
        // key triggers a send, including custom attributes.
        if (systemEvent.details.contains("USER_ATTRIBUTE_UNIQUE_ID")) {
            Logger.v(TAG + "syncIfRequired() Unique Id set, So will try to send data");
            MoEDispatcher moeDispatcher = MoEDispatcher.getInstance(context);
            moeDispatcher.sendInteractionData();
        }
    }
}
