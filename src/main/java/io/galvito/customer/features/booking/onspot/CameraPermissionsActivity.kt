/*
 * Presents a screen that explains why the camera is needed and offers two ways onward: the scan
 * button checks or requests the CAMERA permission and opens the bus code scanner once it is
 * granted, while the enter-code button opens manual bus code entry tagged with the camera
 * permission step. The permission answer arrives asynchronously in onRequestPermissionsResult
 * under this screen's own request code. The screen has no intents or view state of its own, so its
 * view model is the bare IntentHandler, intents() emits nothing and render does nothing.
 */
package io.galvito.customer.features.booking.onspot

import app.dispatch.EventDispatcher
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.TextView
import app.intents.IntentHandler
import app.state.ViewState2
import io.galvito.customer.common.nomvi.NoIntent
import app.ext.showToast
import app.ext.visible
import io.reactivex.Observable
import io.galvito.customer.R
import app.analytics.events.QrScanStep
import io.galvito.customer.features.booking.onspot.buscode.EnterBusCodeActivity
import io.galvito.customer.features.booking.onspot.buscode.scan.ScanBusCodeActivity

/**
 * Activity shown to ask user to grant the CAMERA permission, or suggest fallback entry mechanism
 */
class CameraPermissionsActivity : OnSpotBookingActivityBase() {

    /**
     * Each lazy lookup runs findViewById on first access, so these fields may only be read once
     * the layout is inflated; onCreate reads them only after super.onCreate.
     */
    private val tvTitle: TextView by lazy { findViewById(R.id.tvTitle) }
    private val scanCameraBtn: View by lazy { findViewById(R.id.scanCameraBtn) }
    private val enterCodeBtn: View by lazy { findViewById(R.id.enterCodeBtn) }
    private val backBtn: View by lazy { findViewById(R.id.backBtn) }

    companion object {
        /**
         * Matched in onRequestPermissionsResult; results with any other code are passed to super.
         */
        private const val REQUEST_CODE_CAMERA_PERMISSION = 1000

        fun launch(activity: AppCompatActivity) {
            val intent =
                Intent(
                    activity,
                    CameraPermissionsActivity::class.java,
                )

            // With NO_HISTORY this screen is dropped from the back stack once the user leaves it,
            // so going back from the scanner or code entry does not return here.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            activity.startActivity(intent)
        }
    }

    override fun createViewModel(): IntentHandler = IntentHandler

    override fun getLayoutResId(): Int {
        return R.layout.activity_onspot_camera_permissions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tvTitle.visible()
        tvTitle.text = getString(R.string.camera_permission_title)

        scanCameraBtn.setOnClickListener { onScanClicked() }
        enterCodeBtn.setOnClickListener { onEnterCodeClicked() }
        backBtn.setOnClickListener { onCloseClicked() }

        // Sends the screen-shown analytics event each time onCreate runs, including after
        // recreation.
        EventDispatcher.scanQrCodeEnableCameraScreen()
    }

    override fun intents(): Observable<NoIntent> = Observable.empty()

    override fun render(viewState: ViewState2) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_CAMERA_PERMISSION -> {
                // grantResults can be empty when the request is interrupted, so index 0 is read
                // only after the size check; index 0 is CAMERA because it is the only permission
                // requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScanBusCodeActivity.launch(this)
                } else if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                ) {
                    // Reached only when the system will no longer show a rationale, which usually
                    // means further requests are refused without a dialog; a plain denial gets no
                    // feedback.
                    val message = R.string.camera_permission_error_message

                    showToast(getString(message))
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun onScanClicked() {
        // Called on every scan tap, before the permission check and whichever branch follows.
        EventDispatcher.dispatchShutdown()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Shows the system dialog; the outcome comes back through onRequestPermissionsResult
            // with REQUEST_CODE_CAMERA_PERMISSION.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_CODE_CAMERA_PERMISSION
            )
        } else {
            ScanBusCodeActivity.launch(this)
        }
    }

    private fun onEnterCodeClicked() {
        // No bus code is passed, so the entry screen starts empty and sends no request on its own.
        EnterBusCodeActivity.launch(
            this,
            QrScanStep.CAMERA_PERMISSION
        )
    }

    private fun onCloseClicked() {
        // The close button behaves exactly like the system back action.
        onBackPressed()
    }
}
