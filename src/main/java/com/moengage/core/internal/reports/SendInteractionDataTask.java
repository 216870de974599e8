/*
 * Sends stored interaction data in one synchronous pass. It first checks the remote account flag
 * and the stored SDK feature status, then asks DataManager to send data for the configured app id
 * with this task's attempt number. When it was built with job parameters, it then tells their
 * listener that the job is complete. Exceptions are logged and swallowed, and the result is null
 * except when the SDK is disabled.
 */
package com.moengage.core.internal.reports;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.moengage.core.Logger;
import com.moengage.core.RemoteConfig;
import com.moengage.core.SdkConfig;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.model.MoEJobParameters;

class SendInteractionDataTask extends SDKTask {

    /**
     * Null when the task is built with the context-only constructor, and then no job-complete
     * callback is made.
     */
    private final MoEJobParameters jobParameters;
    private final int attemptNumber;
    private final String TAG = "Core_SendInteractionDataTask";

    SendInteractionDataTask(Context context, MoEJobParameters jobParameters, int attemptNumber) {
        super(context);
        this.jobParameters = jobParameters;
        this.attemptNumber = attemptNumber;
    }

    SendInteractionDataTask(Context context) {
        // The -1 attempt number is passed unchanged to DataManager.sendData.
        this(context, null, -1);
    }

    @Override
    public TaskResult execute() {
        try {
            if (!RemoteConfig.getConfig().isAppEnabled) {
                return null;
            }

            Logger.v(TAG + " executing task");
            if (!StorageProvider.INSTANCE.getRepository(context, SdkConfig.getConfig()).getFeatureStatus().isSdkEnabled()) {
                Logger.v(TAG + " execute() : SDK disabled");
                return taskResult;
            }
            // The job lock is released only after this call returns normally; if it throws, the
            // catch block skips the release.
            DataManager.getInstance().sendData(context, SdkConfig.getConfig().appId, attemptNumber);
            releaseJobLockIfRequired();
            Logger.v(TAG + " : completed task");

        } catch (Exception e) {
            Logger.e(TAG + " : execute() ", e);
        }
        return null;
    }


    @Override
    public boolean isSynchronous() {
        return true;
    }

    @Override
    public String getTaskTag() {
        return "SEND_INTERACTION_DATA";
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void releaseJobLockIfRequired() {
        // Below Lollipop there is no listener to notify, so nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (jobParameters == null)
                return;
            Logger.v(TAG + " releaseJobLockIfRequired() : Trying to release job lock.");
            jobParameters.jobCompleteListener.jobComplete(jobParameters);
        }
    }
}
