/*
 * Hosts the Paymob payment page in a WebView and hands its outcome back to the launching activity
 * through setResult. The caller opens it with start, which passes the page URL and a use case name
 * as extras. onCreate builds the toolbar and then the WebView, which loads that URL or closes at
 * once if it is blank. The page calls the JavaScript bridge with a JSON report, which is turned
 * into result extras before the activity finishes.
 */
package io.galvito.customer.features.paymob

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.WindowCompat
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.visible
import app.home.navigation.RootLaunchBuilder
import app.intents.IntentHandler
import app.state.Named
import app.state.ViewState2
import app.logging.LogManager
import app.resources.Strings
import app.ui.binding.WebContentBinding
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.galvito.remote.api.models.responses.paymob.PayMobSuccessResponse
import io.galvito.remote.api.models.responses.paymob.PaymobErrorResponse
import io.galvito.remote.api.models.responses.paymob.PaymobResponseModel
import javax.inject.Inject

class PaymobPaymentActivity : PaymobPaymentBaseActivity() {

    @Inject
    lateinit var presenter: RootLaunchBuilder

    /**
     * Empty until setupWebView reads it from the launch intent; the bridge reads it to decide
     * whether a booking id is pulled from a successful report.
     */
    private var usecaseName: String = ""
    companion object {
        /**
         * Start paymob payment form for result
         *
         * @param activity activity the form is opened from
         * @param code request code passed back to onActivityResult
         * @param urlLink PaymobURL url to open the form
         * @param usecaseName use case the payment is made for
         */
        fun start(activity: Activity, code: Int, urlLink: String, usecaseName: String) {
            val intent = Intent(activity, PaymobPaymentActivity::class.java)
            // These extra keys must match the ones read in setupWebView and in the bridge's host
            // check.
            intent.putExtra("URL_LINK", urlLink)
            intent.putExtra("USECASE_NAME", usecaseName)
            activity.startActivityForResult(intent, code)
        }
    }

    override fun intents(): Observable<out Named> = Observable.empty()

    override fun createBinding(): WebContentBinding {
        return WebContentBinding.inflate(layoutInflater)
    }

    override fun render(viewState: ViewState2) {}

    override fun createViewModel(): IntentHandler = IntentHandler

    /**
     * The cast holds because createBinding always inflates a WebContentBinding.
     */
    private val screen get() = binding as WebContentBinding

    private fun setupToolbar() {
        screen.listInclude.label.text = getString(Strings.paymob_payment_title)
        screen.listInclude.label.visible()

        screen.listInclude.icon.setOnClickListener { v ->
            onToolbarBackClicked(this, v)
        }
    }

    /**
     * Sends the toolbar icon through onBackPressed, so it steps back through web history just like
     * the system back button.
     */
    private fun onToolbarBackClicked(activity: PaymobPaymentActivity, view: View) {
        activity.onBackPressed()
    }

    override fun onBackPressed() {
        // Back goes through the page history first. Only on the first page does the activity
        // close, and with no setResult call the caller receives RESULT_CANCELED.
        if (screen.webView.canGoBack()) {
            screen.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, true)

        setupToolbar()
        // The toolbar is set up first, because setupWebView may finish the activity when the URL
        // is missing.
        setupWebView()
    }

    private fun setupWebView() {

        val url = this.intent.getStringExtra("URL_LINK")
        usecaseName = this.intent.getStringExtra("USECASE_NAME") ?: ""
        screen.webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // Blocks insecure http resources from loading into the secure payment page.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            loadsImagesAutomatically = true
        }

        screen.webView.webViewClient = PaymobWebViewClient()
        screen.webView.webChromeClient = WebChromeClient()
        // Registered before loadUrl so that the first page already sees the bridge under this
        // name.
        screen.webView.addJavascriptInterface(PaymentJsBridge(this), "Android")
        // A null or blank URL shows a toast and finishes without a result, which the caller also
        // receives as RESULT_CANCELED.
        if (url?.isNotBlank() == true) {
            screen.webView.loadUrl(url)
        } else {
            Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
            finish()
        }
    }


    private inner class PaymobWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The app bar is shown with showRoot when each page starts and hidden with hideRoot
            // when it finishes.
            screen.appBar.showRoot()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            screen.appBar.hideRoot()
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Load errors are only logged and toasted; the activity stays open so the user can go
            // back or leave.
            LogManager.log("WebView Error: $errorCode - $description - $failingUrl")
            Toast.makeText(
                applicationContext,
                "WebView error: $description",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Exposed to the payment page as "Android"; the page reports the payment result as JSON.
    // A report is taken only while the WebView (read on the UI thread) shows a page on the host of
    // the URL the activity was opened with, the payment provider's.
    private class PaymentJsBridge(private val activity: PaymobPaymentActivity) {
        @JavascriptInterface
        fun paymentCompleted(message: String?) {
            LogManager.log("PAYMOB_111111111111:::$message")

            // Null or empty reports are dropped. The rest move to the UI thread, because
            // JavascriptInterface calls arrive on a background thread and WebView.url must be read
            // on the UI thread.
            if (!message.isNullOrEmpty()) {
                activity.runOnUiThread {
                    val host = activity.screen.webView.url?.let { Uri.parse(it).host }
                    // A report from a page whose host differs from the launch URL's host is
                    // ignored, and the activity stays open.
                    if (host != null && host == Uri.parse(activity.intent.getStringExtra("URL_LINK")).host) handleResponse(activity, message)
                }
            }
        }

        private fun handleResponse(activity: PaymobPaymentActivity, message: String) {
            val gson = Gson()
            val resultIntent = Intent()

            try {
                // The message is parsed once into the generic model to read status, then parsed
                // again into the model that matches that status.
                val responseModel = gson.fromJson(message, PaymobResponseModel::class.java)
                resultIntent.putExtra("PAYMOB_RESPONSE_CODE", responseModel.status)

                // Statuses other than 200 and 400 get the fixed "ERROR OCCURRED" message.
                when (responseModel.status) {
                    200 -> {
                        // Only the BOOKING use case copies the response id. Every other use case
                        // gets an empty TRIP_BOOKING_ID.
                        when (activity.usecaseName) {
                            "BOOKING" -> {
                                val successResponse = gson.fromJson(
                                    message,
                                    PayMobSuccessResponse::class.java
                                )
                                resultIntent.putExtra(
                                    "TRIP_BOOKING_ID",
                                    successResponse.response.id
                                )
                            }
                            else -> {
                                resultIntent.putExtra("TRIP_BOOKING_ID", "")
                            }
                        }
                    }
                    400 -> {
                        val errorResponse =
                            gson.fromJson(message, PaymobErrorResponse::class.java)
                        val errorMessage =
                            errorResponse.response.message
                                ?: activity.getString(Strings.card_authentication_fail_des)
                        resultIntent.putExtra("PAYMOB_ERROR_MSG", errorMessage)
                    }
                    else -> resultIntent.putExtra("PAYMOB_ERROR_MSG", "ERROR OCCURRED")
                }

                // RESULT_OK is used for every status, so the caller must tell success from failure
                // by PAYMOB_RESPONSE_CODE and PAYMOB_ERROR_MSG.
                activity.setResult(Activity.RESULT_OK, resultIntent)
            } catch (e: JsonSyntaxException) {
                LogManager.log("JSON Parse Error: ${e.message}")
                // When the JSON is malformed, no PAYMOB_RESPONSE_CODE extra is set; only this
                // error message is returned.
                resultIntent.putExtra("PAYMOB_ERROR_MSG", "Parsing error")
                activity.setResult(Activity.RESULT_OK, resultIntent)
            } finally {
                // Placed in finally so the activity closes after any handled report, even if
                // another exception escapes the parsing.
                activity.finish()
            }
        }
    }
}
