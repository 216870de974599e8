/*
 * Hosts a payment page in a WebView and reports success to the launching activity once the page
 * navigates to a given post-payment address. start puts the page URL, the post-payment URL and an
 * optional title into the intent, then launches for a result. onCreate inflates the layout, and
 * setUpViews wires the controls, configures the WebView and loads the page. From then on the
 * WebViewClient drives the flow: it checks each history update against the post-payment URL,
 * toggles the app bar on page start and finish, and shows an alert sheet on load errors.
 */
package io.galvito.customer.features.booking.travel.payment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.dialog.multiaction.AlertBottomSheet
import app.ext.hideRoot
import app.ext.showRoot
import resources.Strings
import app.ui.binding.SwipeRefreshWebBinding

class PaymentWebViewActivity : AppCompatActivity() {
    private lateinit var binding: SwipeRefreshWebBinding

    /**
     * Read from the intent on every access; a missing extra makes error() throw
     * IllegalStateException, so start must always supply it.
     */
    private val postPaymentUrl: String
        get() =
            intent.getStringExtra(EXTRA_POST_PAYMENT_URL)
                ?: error("Post payment url must be provided")
    private val toolbarTitle: String?
        get() = intent.getStringExtra(EXTRA_TOOLBAR_TITLE)
    /**
     * Same rule as postPaymentUrl: without this extra, setUpViews throws when it loads the page.
     */
    private val urlExtra: String
        get() =
            intent.getStringExtra(URL_EXTRA) ?: error("Url should be provided")

    private fun setUpViews() {
        binding.bottomInclude.messageView.text = toolbarTitle
        binding.bottomInclude.iconImage.setOnClickListener { finish() }
        // Pull-to-refresh reloads the current page; onPageStarted clears the spinner again.
        binding.swipeRefresh.setOnRefreshListener { binding.webView.reload() }
        // The client is installed before loadUrl so that the very first navigation already passes
        // through the redirect check.
        configureWebView()
        binding.webView.loadUrl(urlExtra)
    }

    private fun configureWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.webViewClient =
            object : WebViewClient() {
                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean,
                ) {
                    // Reaching the post-payment redirect ends the flow successfully
                    url?.let {
                        // The comparison ignores case. Matching is by substring, so any URL
                        // containing it also ends the flow.
                        if (it.contains(postPaymentUrl, ignoreCase = true)) {
                            // RESULT_OK is set before finish so the caller's onActivityResult sees
                            // success; leaving the screen any other way keeps the default
                            // RESULT_CANCELED.
                            setResult(Activity.RESULT_OK)
                            finish()
                            return
                        }
                    }
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                override fun onPageFinished(
                    view: WebView?,
                    url: String?,
                ) {
                    binding.appBar.hideRoot()
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?,
                ) {
                    // Every navigation start, including a swipe reload, ends the refresh spinner
                    // and shows the app bar until onPageFinished hides it.
                    if (binding.swipeRefresh.isRefreshing) {
                        binding.swipeRefresh.isRefreshing = false
                    }

                    binding.appBar.showRoot()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError,
                ) {
                    // This runs for every error the client reports; the page stays open, so the
                    // user can retry with swipe-to-refresh or close the screen.
                    AlertBottomSheet
                        .Builder(this@PaymentWebViewActivity)
                        .setMessageRes(Strings.payment_error_message)
                        .setTitleRes(Strings.payment_error_title)
                        .build()
                        .showIn(supportFragmentManager)
                }
            }
    }

    override fun onBackPressed() {
        // Back first steps through the WebView history and leaves the activity only when there is
        // no earlier page.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwipeRefreshWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpViews()
    }

    override fun onDestroy() {
        // Releases the WebView's resources before the activity itself is torn down.
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val URL_EXTRA = "URL_EXTRA"
        private const val EXTRA_POST_PAYMENT_URL = "POST_PAYMENT_URL"
        private const val EXTRA_TOOLBAR_TITLE = "TOOLBAR_TITLE"

        fun start(
            activity: Activity,
            requestCode: Int,
            toolbarTitle: String?,
            url: String,
            postPaymentRedirectionUrl: String,
        ) {
            val intent = Intent(activity, PaymentWebViewActivity::class.java)
                .putExtra(URL_EXTRA, url)
                .putExtra(EXTRA_POST_PAYMENT_URL, postPaymentRedirectionUrl)
                .putExtra(EXTRA_TOOLBAR_TITLE, toolbarTitle)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
