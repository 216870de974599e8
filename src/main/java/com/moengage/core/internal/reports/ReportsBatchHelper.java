package com.moengage.core.internal.reports;

import android.content.Context;

import com.moe.pushlibrary.models.Event;
import com.moengage.core.Logger;
import com.moengage.core.MoEDAO;
import com.moengage.core.MoEUtils;
import com.moengage.core.SdkConfig;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.model.BatchData;
import com.moengage.core.model.DevicePreferences;
import com.moengage.core.model.ReportBatch;
import com.moengage.core.model.ReportBatchMeta;
import com.moengage.core.model.SDKIdentifiers;
import com.moengage.core.model.TrafficSource;
import com.moengage.core.model.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON report batches from stored interaction data and repairs queued batches that lack
 * a request id; batch creation is serialized on a private lock.
 */
class ReportsBatchHelper {

    private static final String TAG = "Core_ReportsBatchHelper";
    private static final String ATTR_DEVICE_ADD_RESPONSE = "dev_add_res";
    private static final String REQUEST_ATTR_SESSION = "session";
    private static final String REQUEST_ATTR_SOURCE = "source";
    private static final String ATTR_MOE_USER_ID = "moe_user_id";
    private static final String ATTR_SEGMENT_ID = "segment_id";

    // To prevent concurrent access to batch data.
    private final Object lock = new Object();


    ReportsBatchHelper() {
    }


    /**
     * Returns null rather than an empty object when neither the unique id nor the segment
     * anonymous id is set, so callers can omit the "identifiers" key.
     */
    JSONObject identifierJson(SDKIdentifiers sdkIdentifiers) {
        JSONObject identifierJson = new JSONObject();
        try {
            String uniqueId = sdkIdentifiers.userAttributeUniqueId;
            if (uniqueId != null)
                identifierJson.put(ATTR_MOE_USER_ID, uniqueId);
            String anonymousId = sdkIdentifiers.segmentAnonymousId;
            if (anonymousId != null)
                identifierJson.put(ATTR_SEGMENT_ID, anonymousId);
        } catch (Exception e) {
            Logger.e(TAG + " getIdentifiers() : Exception: ", e);
        }
        // will return null if the json has no identifiers.
        return identifierJson.length() > 0 ? identifierJson : null;
    }

    /**
     * Generates the meta object for the batch.
     * <li>key -> bid , value -> "BatchId"</li>
     * <li>key -> dev_pref , value -> "Device Preferences"</li>
     * <li>key -> session , value -> "User Session"</li>
     * <li>key -> source , value -> "Traffic Source" couldbe an empty array</li>
     * <li>key -> dev_add_res , value -> "failure" only if device add is pending to be sent.</li>
     * <li>key -> request_time , value-> "Current UTC Time"</li>
     *
     * @return JsonObject Meta json
     * @see DevicePreferences
     * @see UserSession
     * @see TrafficSource
     */

    JSONObject metaJson(ReportBatchMeta batchMeta) {
        JSONObject batchMetaJson = new JSONObject();
        try {

            batchMetaJson.put("bid", batchMeta.batchId);
            batchMetaJson.put("request_time", batchMeta.requestTime);
            JSONObject devicePref = devicePreferencesJson(batchMeta.preferences);
            if (devicePref != null)
                batchMetaJson.put("dev_pref", devicePref);

            if (batchMeta.isDeviceAddPending) {
                batchMetaJson.put(ATTR_DEVICE_ADD_RESPONSE, "failure");
            }
            UserSession session = batchMeta.userSession;
            if (session != null) {
                // The source array is always written when a session exists, even if it stays
                // empty, so the key is present with zero entries.
                JSONArray trafficArray = new JSONArray();

                if (session.trafficSource != null && !TrafficSource.isEmpty(session.trafficSource)) {

                    JSONObject trafficSource = TrafficSource.toJson(session.trafficSource);
                    if (MoEUtils.hasKeys(trafficSource)) {
                        trafficArray.put(trafficSource);
                    }
                }
                batchMetaJson.put(REQUEST_ATTR_SOURCE, trafficArray);

                JSONObject sessionJson = UserSession.toJson(session);
                if (sessionJson != null) {
                    // These fields go out in "source" or are not part of the request, so they are
                    // dropped from the session copy.
                    if (sessionJson.has("source_array"))
                        sessionJson.remove("source_array");
                    if (sessionJson.has("last_interaction_time"))
                        sessionJson.remove("last_interaction_time");
                    // background_initiated is kept only when it equals 1; any other value is
                    // removed.
                    if (sessionJson.has("background_initiated") && sessionJson.getInt("background_initiated") != 1)
                        sessionJson.remove("background_initiated");
                    batchMetaJson.put(REQUEST_ATTR_SESSION, sessionJson);
                }

            }
        } catch (Exception e) {
            Logger.e(TAG + " metaJson() : Exception: ", e);
        }
        return batchMetaJson;
    }

    /**
     * Only opted-out flags are written, each as false; if nothing is opted out the result is null
     * and "dev_pref" is left out.
     */
    JSONObject devicePreferencesJson(DevicePreferences devicePreferences) {
        JSONObject devPreference = new JSONObject();
        if (devicePreferences == null)
            return null;
        try {
            if (devicePreferences.isDataTrackingOptedOut) {
                devPreference.put("e_t_p", false);
            }
            if (devicePreferences.isPushOptedOut) {
                devPreference.put("push_p", false);
            }
            if (devicePreferences.isInAppOptedOut) {
                devPreference.put("in_app_p", false);
            }
        } catch (Exception e) {
            Logger.e(TAG + " devicePreferencesJson() : Exception: ", e);
        }
        return devPreference.length() > 0 ? devPreference : null;
    }

    /**
     * creates batch by appending interaction data to and meta
     * <li>key -> viewsCount, value -> "Count of views in views info"</li>
     * <li>key -> viewsInfo, value -> "array of views "</li>
     * <li>key -> meta, value ->"Meta json" </li>
     * <li>key -> identifiers, value -> "identifiers if available.</li>
     *
     * @param batch batch as received from database.
     * @return batch if everything is okay else null.
     */

    String createBatch(ReportBatch batch) {
        try {
            JSONObject batchJson = new JSONObject();
            JSONArray identifierArray = new JSONArray();
            // Each event's details string is parsed back into an object; one malformed entry fails
            // the whole batch.
            for (Event eventData : batch.getEventList()) {
                identifierArray.put(new JSONObject(eventData.details));
            }
            batchJson.put("viewsCount", identifierArray.length()).put("viewsInfo", identifierArray);
            JSONObject metaJson = metaJson(batch.getBatchMeta());
            if (metaJson != null)
                batchJson.put("meta", metaJson);
            JSONObject identifierJson = identifierJson(batch.getSdkIdentifiers());
            if (identifierJson != null)
                batchJson.put("identifiers", identifierJson);
            // The request id is the SHA-1 of batch id + request time + SDK unique id, so
            // rebuilding with the same three values gives the same id.
            batchJson.put("MOE-REQUEST-ID", MoEUtils.getSha1ForString(batch.getBatchMeta().batchId + batch.getBatchMeta().requestTime + batch.getSdkIdentifiers().sdkUniqueId));
            return batchJson.toString();
        } catch (Exception e) {
            Logger.e(TAG + " createBatch() : Exception: ", e);
        }
        return null;
    }

    /**
     * Creates batch data using the views received from the database. This batch is then saved to the
     * persistence layer.
     *
     * @param context Context
     * @param session User session active at the time of creating batch.
     */
    void createAndSaveBatches(Context context, UserSession session) {
        synchronized (lock) {
            MoEDAO moeDAO = MoEDAO.getInstance(context);
            DevicePreferences preferences = moeDAO.getDevicePreferences();
            ArrayList<Event> dataList;

            while (true) {
                // Events are deleted only after their batch is written, so a crash between the two
                // steps can send them twice but never loses them.
                dataList = moeDAO.getInteractionData(100);
                Logger.d("Core_ReportsBatchHelper: createAndSaveBatches() :Fetching interaction data in batches");
                // if batch is empty break.
                if (dataList == null || dataList.isEmpty()) {
                    Logger.d("Core_ReportsBatchHelper createAndSaveBatches(): Found Nothing to send");
                    break;
                }
                String reqTime = MoEUtils.currentISOTime();
                String requestId = MoEUtils.getRequestId();

                // Checked on every loop pass so each batch reflects the current registration
                // state.
                final boolean isDevAddPending = !StorageProvider.INSTANCE.getRepository(context, SdkConfig.getConfig()).isDeviceRegistered();

                ReportBatchMeta reportMeta = new ReportBatchMeta(preferences, requestId, reqTime, session, isDevAddPending);
                SDKIdentifiers sdkIds = moeDAO.getSDKIdentifiers();

                String batchString = createBatch(new ReportBatch(dataList, reportMeta, sdkIds));
                // if batch is not created break the loop
                if (batchString == null)
                    break;
                moeDAO.writeBatch(batchString);
                // if batch is created successfully delete used views from db
                moeDAO.deleteInteractionData(dataList, context);
                dataList.clear();

            }
        }
    }

    /**
     * Extracts batch meta data from the persisted batch data.
     *
     * @param batchData batch data that is to be sent.
     * @return ReportBatchMeta
     */
    ReportBatchMeta savedBatchMeta(JSONObject batchData) {
        try {
            if (!batchData.has("meta"))
                return null;
            JSONObject meta = batchData.getJSONObject("meta");
            DevicePreferences preferences = null;
            if (meta.has("dev_pref")) {
                JSONObject prefjson = meta.getJSONObject("dev_pref");
                preferences = new DevicePreferences(prefjson.has("e_t_p"), prefjson.has("in_app_p"), prefjson.has("push_p"));
            }
            String batchId = meta.optString("bid", null);
            String time = meta.optString("request_time", null);
            return new ReportBatchMeta(preferences, batchId, time);
        } catch (Exception e) {
            Logger.e(TAG + " batchMetaFromJson() : Exception: ", e);
        }
        return null;
    }

    /**
     * Always returns a meta object; a missing or blank batch id or request time is replaced with a
     * fresh value.
     */
    ReportBatchMeta batchMetaFromJson(JSONObject batchData) {
        ReportBatchMeta batchMeta = savedBatchMeta(batchData);
        if (batchMeta == null) {
            return new ReportBatchMeta(null, MoEUtils.getRequestId(), MoEUtils.currentISOTime());
        } else {
            if (MoEUtils.isEmptyString(batchMeta.batchId)) {
                batchMeta.batchId = MoEUtils.getRequestId();
            }
            if (MoEUtils.isEmptyString(batchMeta.requestTime)) {
                batchMeta.requestTime = MoEUtils.currentISOTime();
            }
        }
        return batchMeta;

    }


    /**
     * Rebuilds the meta of a previously queued batch with only the batch id, request time and
     * device preferences, and adds the request id to the batch.
     */
    JSONObject updateBatch(JSONObject oldBatch, SDKIdentifiers sdkIdentifiers) throws JSONException {
        ReportBatchMeta meta = batchMetaFromJson(oldBatch);
        JSONObject newMeta = new JSONObject();
        newMeta.put("bid", meta.batchId);
        newMeta.put("request_time", meta.requestTime);

        JSONObject devPreference = devicePreferencesJson(meta.preferences);
        if (devPreference != null)
            newMeta.put("dev_pref", devPreference);

        oldBatch.put("meta", newMeta);
        oldBatch.put("MOE-REQUEST-ID", MoEUtils.getSha1ForString(meta.batchId + meta.requestTime + sdkIdentifiers.sdkUniqueId));
        return oldBatch;
    }

    /**
     * Updates the batch data if it does not have a request id yet.
     *
     * @param context    Context
     * @param batchModel batch data received from the db
     * @return the batch received.
     */
    public BatchData updateBatchIfRequired(Context context, BatchData batchModel) {
        try {
            JSONObject batchJson = batchModel.batchDataJson;
            // A batch that already has a request id is returned unchanged, so the stored id stays
            // stable across retries.
            if (batchJson.has("MOE-REQUEST-ID")) {
                Logger.v(TAG + " updateBatchIfRequired() : Batch already updated. No update required.");
                return batchModel;
            } else {
                Logger.v(TAG + " updateBatchIfRequired() : Batch does not have request id and time will add it now.");
                SDKIdentifiers identifiers = MoEDAO.getInstance(context).getSDKIdentifiers();
                batchJson = updateBatch(batchJson, identifiers);
                batchModel.batchDataJson = batchJson;
                // An id of -1 marks a batch not backed by a database row, so only the in-memory
                // copy is updated.
                if (batchModel._id != -1)
                    MoEDAO.getInstance(context).updateBatch(batchModel);
            }
        } catch (Exception e) {
            Logger.e(TAG + " updateBatchIfRequired() : Exception: ", e);
        }
        return batchModel;
    }
}
