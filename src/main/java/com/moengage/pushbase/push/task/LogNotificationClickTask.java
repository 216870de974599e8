/*
 * Records a push notification click in the background. The Intent that opened the app must carry
 * extras with a non-empty "gcm_campaign_id"; otherwise the task stops without logging anything.
 * When that check passes, PushSourceProcessor derives the click's traffic source from the extras
 * and hands it to analytics. The click itself is then logged through MoEngageNotificationUtils.
 * Success is set on the inherited taskResult only when every step completes; a missing input or
 * any exception leaves it unsuccessful.
 */
package com.moengage.pushbase.push.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.core.internal.analytics.AnalyticsHelper;
import com.moengage.pushbase.PushSourceProcessor;
import com.moengage.pushbase.push.MoEngageNotificationUtils;

public class LogNotificationClickTask extends SDKTask {

    private static final String TAG = "PushBase_4.3.00_LogNotificationClickTask";
    private Intent intent;

    public LogNotificationClickTask(Context context, Intent intent) {
        super(context);
        this.intent = intent;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.v(TAG + " execute() : Started Execution.");
            final Intent intent = this.intent;
            if (intent == null) {
                return taskResult;
            }
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return taskResult;
            }
            // A missing or empty campaign id ends the task here, so intents that are not push
            // clicks produce no analytics or click event.
            if (MoEUtils.isEmptyString(extras.getString("gcm_campaign_id", ""))) {
                return taskResult;
            }
            PushSourceProcessor pushSourceProcessor = new PushSourceProcessor(extras);
            // Analytics receives the traffic source before the click event is written, and both
            // use the same extras bundle.
            AnalyticsHelper.getInstance(context)
                    .onNotificationClicked(context, pushSourceProcessor.getTrafficSourceForCampaign());
            MoEngageNotificationUtils.logNotificationClick(context, intent);
            taskResult.setIsSuccess(true);
            Logger.v(TAG + " execute() : Completed Execution.");
        } catch (Exception e) {
            Logger.e(TAG + " execute() : Exception ", e);
        }
        return taskResult;
    }


    @Override
    public String getTaskTag() {
        return "LOG_NOTIFICATION_CLICK";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }
}
