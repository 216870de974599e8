/*
 * Drives the Play Core immediate in-app update and reports the outcome through the onSuccess and
 * onFailure callbacks. startUpdateCheck fetches AppUpdateInfo and starts the flow only when an
 * immediate update is allowed. Each resume re-queries the info and continues an update that is
 * already in progress. Both flows use request code 123, and the host activity must pass its
 * results to onUpdateResult.
 */
package io.galvito.customer.features.forceupdate

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.update.UpdateCheck
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class InAppForceUpdate(
    private val activity: Activity,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : LifecycleObserver {

    private val updateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    /**
     * Resumes an immediate update flow that is already in progress when the screen is resumed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkStaleDownload() {
        val appUpdateInfoTask = updateManager.appUpdateInfo

        // Only a successful query is handled here; a failed query on resume is ignored.
        appUpdateInfoTask.addOnSuccessListener { resumeInProgressUpdate(this, it) }
    }

    fun onUpdateResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored, and a result code outside the three
        // handled ones throws.
        if (requestCode == 123) when (resultCode) {
            RESULT_OK -> onSuccess()
            // Cancelling closes this activity and the ones beneath it in the task that share its
            // affinity.
            RESULT_CANCELED -> activity.finishAffinity()
            RESULT_IN_APP_UPDATE_FAILED -> onFailure()
            else -> throw IllegalStateException("Can't handle resultCode code $resultCode")
        }
    }

    fun startUpdateCheck() {
        val appUpdateInfoTask = updateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { onUpdateInfoReceived(this, it) }
        // A failed info query counts as an update failure, so the caller's fallback runs.
        appUpdateInfoTask.addOnFailureListener { onFailure() }
        UpdateCheck()
    }

    private companion object InAppForceUpdateCompanion {
        /**
         * The owning instance is passed in so the companion can reach its private updateManager
         * and activity.
         */
        private fun resumeInProgressUpdate(context: InAppForceUpdate, appUpdateInfo: AppUpdateInfo) {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, resume the update.
                context.updateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    context.activity,
                    123
                )
            }
        }

        private fun onUpdateInfoReceived(context: InAppForceUpdate, appUpdateInfo: AppUpdateInfo) {
            when {
                // Opening this flow when no update is available falls back to onFailure.
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE -> context.onFailure()
                appUpdateInfo.updateAvailability() == UpdateAvailability.UNKNOWN -> context.onFailure()
                // For example, an available update that Play allows only as FLEXIBLE fails this
                // check and reaches onFailure in the else branch.
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                    context.updateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        context.activity,
                        123
                    )
                }
                else -> context.onFailure()
            }
        }
    }
}
