/*
 * Shows the mandatory-update screen in one of two modes, chosen by a boolean extra that start()
 * always writes. Compat mode shows a button that opens the Play Store; the other mode runs
 * InAppForceUpdate's immediate update flow. Activity results are forwarded to that flow, and when
 * the flow fails the screen relaunches itself in compat mode.
 */
package io.galvito.customer.features.forceupdate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.dispatch.EventDispatcher
import app.ext.setFullscreenLayout
import app.intents.IntentHandler
import app.intents.ViewState
import app.module.storage.ForceUpdateInterceptor
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.state.Named
import app.state.ViewState2
import com.omega_r.libs.OmegaCenterIconButton
import io.reactivex.Observable
import io.galvito.customer.features.LaunchScreenActivity

class ForceUpdateActivity : BaseActivity() {

    /**
     * The value is read lazily on first use, and the !! throws if the activity was launched
     * without extras, which start() never does.
     */
    private val compatModeFlag: Boolean by lazy { intent.extras!!.getBoolean("FORCE_COMPAT_MODE_KEY") }
    private var inAppUpdate: InAppForceUpdate? = null

    override fun createViewModel(): IntentHandler {
        return IntentHandler
    }

    override fun intents(): Observable<Named> {
        return Observable.empty()
    }

    override fun render(viewState: ViewState2) {
        renderViewState(viewState as ViewState)
    }

    fun renderViewState(viewState: ViewState) {
        // no-op
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is null in compat mode, so results are dropped there; otherwise the update flow
        // filters them by its own request code.
        inAppUpdate?.onUpdateResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventDispatcher.forceUpdateScreen()
        if (isCompatMode()) {
            setupUpdateButton()
        } else {
            startInAppUpdate()
        }
    }

    override fun onStop() {
        super.onStop()
        ForceUpdateInterceptor.setForceUpdateShown(false)
    }

    override fun getLayoutResId(): Int {
        // Only compat mode asks for the button layout; the in-app mode returns -1 instead.
        return if (isCompatMode()) LayoutIds.activity_force_update else -1
    }

    private fun isCompatMode(): Boolean {
        return compatModeFlag
    }

    private fun setupUpdateButton() {
        findViewById<ConstraintLayout>(StringResourceIds.container_view).setFullscreenLayout()

        val updateButton = findViewById<OmegaCenterIconButton>(StringResourceIds.update_button)
        updateButton.setOnClickListener { openPlayStore(it) }
    }

    private fun openPlayStore(view: View?) {
        EventDispatcher.dispatchForceUpdate()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
            return
        } catch (anfe: ActivityNotFoundException) {
            // no-op
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
    }

    private fun startInAppUpdate() {
        // On failure the activity restarts itself in compat mode and finishes, so a failed Play
        // flow ends on the manual update button.
        val inAppUpdate = InAppForceUpdate(
            activity = this,
            onSuccess = { LaunchScreenActivity.start(this) },
            onFailure = {
                start(this, true)
                finish()
            }
        )
        // Registering the observer makes ON_RESUME call checkStaleDownload each time this screen
        // comes back to the front.
        lifecycle.addObserver(inAppUpdate)
        inAppUpdate.startUpdateCheck()
        this.inAppUpdate = inAppUpdate
    }

    companion object {
        fun start(context: Context, shouldUseCompatMode: Boolean) {
            val intent: Intent = Intent(context, ForceUpdateActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK, and the pair wipes the existing
            // task, so Back cannot return to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("FORCE_COMPAT_MODE_KEY", shouldUseCompatMode)
            context.startActivity(intent)
        }
    }
}
