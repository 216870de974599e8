/*
 * Shows a camera scanner limited to QR codes that decodes one code and passes its text to
 * EnterBusCodeActivity. A manual-entry group opens the same screen without a code. The scanner is
 * set up once in onCreate, then started in onResume and stopped in onPause. The MVI hooks emit no
 * intents and render nothing.
 */
package io.galvito.customer.features.booking.onspot.buscode.scan

import app.analytics.events.QrScanStep
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.intents.IntentHandler
import app.state.ViewState2
import io.galvito.customer.common.nomvi.NoIntent
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import app.ext.visible
import io.reactivex.Observable
import io.galvito.customer.features.booking.onspot.buscode.EnterBusCodeActivity
import resources.R
import app.dispatch.EventDispatcher

class ScanBusCodeActivity :
    ScanBusCodeActivityBase() {

    /**
     * Assigned in onCreate before it is handed to decodeSingle, so it is initialised before any
     * decode can report.
     */
    private lateinit var decodeCallback: BarcodeCallback

    override
    fun getLayoutResId(): Int = R.layout.activity_scan_bus_code

    private fun handleBackClick(view: View?) {
        onBackPressed()
    }

    override
    fun intents(): Observable<NoIntent> = Observable.empty<NoIntent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.toolbar_title).apply {
            visible()
            text = getString(R.string.scan_bus_code_title)
        }
        // Set up the callback
        decodeCallback = object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                // The decoded QR text prefills the manual-entry screen, tagged with the scan step
                // for analytics.
                EnterBusCodeActivity.launch(this@ScanBusCodeActivity, QrScanStep.SCAN_QR_CODE, result.text)
            }

            // Candidate result points are ignored here.
            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
            }
        }

        // Create a list of supported barcode formats
        // scanning only QR codes
        val formats = listOf(BarcodeFormat.QR_CODE)

        // Change formats for scanner
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).apply {
            // The decoder factory is set before decodeSingle starts, so only QR codes are
            // attempted. decodeSingle delivers just the first decoded result to the callback.
            this.barcodeView.decoderFactory = DefaultDecoderFactory(formats)
            decodeSingle(decodeCallback)
        }
        (findViewById<Group>(R.id.manual_group)).also {
            // A Group only holds view ids, so each referenced view is looked up from the root
            // view. Each gets a listener that opens manual entry with no prefilled code.
            it.referencedIds.forEach { id ->
                it.rootView.findViewById<View>(id)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            EnterBusCodeActivity.launch(
                                this@ScanBusCodeActivity,
                                QrScanStep.SCAN_QR_CODE
                            )
                        }
                    })
            }
        }

        findViewById<ImageView>(R.id.back_button).apply {
            setOnClickListener { view -> handleBackClick(view) }
        }
        // Fires the scan-screen analytics event each time the activity is created.
        EventDispatcher.onScanQrCodeScreen()
    }

    override fun onResume() {
        super.onResume()
        // Resuming and pausing the scanner together with the activity keeps the camera running
        // only while the activity is in the foreground.
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
    }

    override fun render(viewState: ViewState2) {}

    /**
     * Returns the IntentHandler object itself as the view model, since this screen sends it no
     * intents.
     */
    override fun createViewModel() = IntentHandler

    companion object Launcher {
        fun launch(context: Activity) {
            Intent(context, ScanBusCodeActivity::class.java).apply {
                // FLAG_ACTIVITY_NO_HISTORY keeps the scanner off the back stack. Once
                // EnterBusCodeActivity starts, Back from it does not return here.
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            }.also {
                context.startActivity(it)
            }
        }
    }
}
