/*
 * Logs a push impression at most once per campaign. The payload map is converted to a Bundle,
 * stamped with the receive time and checked for a non-empty "gcm_campaign_id". Campaign ids stored
 * through PushDAO act as the duplicate record: an id that is already saved ends the task.
 * Otherwise the message listener logs the impression, the id is saved, and the notification may be
 * added to the inbox. Any exception is logged and leaves taskResult unsuccessful.
 */
package com.moengage.pushbase.push.task;

import android.content.Context;
import android.os.Bundle;

import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.push.MoEngageNotificationUtils;
import com.moengage.pushbase.repository.PushDAO;

import java.util.Map;

public class LogNotificationImpressionTask extends SDKTask {

    private static final String TAG = "PushBase_4.3.00_LogNotificationImpressionTask";
    private Map<String, String> payload;

    public LogNotificationImpressionTask(Context context, Map<String, String> payload) {
        super(context);
        this.payload = payload;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.v(TAG + " execute() : Started Execution");
            Map<String, String> payload = this.payload;
            if (payload == null) {
                return taskResult;
            }
            Bundle extras = MoEUtils.convertMapToBundle(payload);
            if (extras == null) {
                return taskResult;
            }
            // The timestamp is added before the listener and the inbox step see the bundle, so
            // both get the same time, taken when this task runs.
            extras.putLong("MOE_MSG_RECEIVED_TIME", MoEUtils.currentMillis());
            final String campaignId = extras.getString("gcm_campaign_id", "");
            if (MoEUtils.isEmptyString(campaignId)) {
                return taskResult;
            }
            // If the same campaign is delivered twice, for example id "abc" already saved, the
            // task returns here and no second impression is logged.
            if (PushDAO.getInstance().doesCampaignExists(context, campaignId)) {
                Logger.v(TAG + " execute() : Impression has already been logged by this "
                        + "campaign. Will not log impression again.");
                return taskResult;
            }
            MoEPushHelper.getInstance().getMessageListener().logCampaignImpression(context, extras);
            // The id is saved only after logCampaignImpression returns. If that call throws,
            // nothing is stored and a later run for the same campaign can log again.
            PushDAO.getInstance().saveCampaignId(context, campaignId);
            MoEngageNotificationUtils.addNotificationToInboxIfRequired(context, extras);
            taskResult.setIsSuccess(true);
            Logger.v(TAG + " execute() : Completed execution.");
        } catch (Exception e) {
            Logger.e(TAG + " execute() : ", e);
        }
        return taskResult;
    }

    @Override
    public String getTaskTag() {
        return "LOG_NOTIFICATION_IMPRESSION";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }
}
