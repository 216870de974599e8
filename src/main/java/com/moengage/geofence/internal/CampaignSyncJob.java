/*
 * Job service scheduled by the API 21 and up branch of LocationController; each run asks
 * LocationController to sync fences, and that sync also schedules the next run.
 */
package com.moengage.geofence.internal;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.annotation.Keep;

import com.moengage.core.Logger;
import com.moengage.core.listeners.OnJobCompleteListener;
import com.moengage.core.model.MoEJobParameters;

@Keep
@TargetApi(21)
public class CampaignSyncJob extends JobService implements OnJobCompleteListener {

    private static final String TAG = "Geofence_CampaignSyncJob";

    @Override
    public void jobComplete(MoEJobParameters jobParameters) {
        try {
            Logger.v(TAG + " jobCompleted() : Job completed. Releasing lock.");
            jobFinished(jobParameters.jobParameters, jobParameters.isRescheduleRequired);
        } catch (Exception e) {
            Logger.e(TAG + " jobCompleted() : Exception: ", e);
        }
    }

    /**
     * Returning true keeps the job open until jobComplete calls jobFinished; this service travels
     * inside the job parameters as their completion listener.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.v(TAG + " onStartJob() : Will try to sync campaigns.");
        LocationController.getInstance(getApplicationContext()).syncFencesAndScheduleFetch(new MoEJobParameters(params, this));
        return true;
    }

    /**
     * Returning false asks the scheduler not to retry a job stopped early.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
