/*
 * Opens a web page inside the app, but loads it only after the view model supplies an auth token;
 * the page can pick files and close the screen. start passes the URL and title as extras, and
 * onCreate shows the title. The single WebViewIntent drives the view model, and a success state
 * calls setupWebView with the token. The page's file requests go out through
 * startActivityForResult and come back in onActivityResult through the shared fileCallback. After
 * each page load, injected scripts watch the chat widget and call the JsBridge to finish the
 * activity.
 */
package io.galvito.customer.features.zalvotro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.WindowCompat
import app.ui.binding.WebPageBinding
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import app.zalvotro.InAppDataViewModel
import app.zalvotro.WebViewState
import java.util.Locale
import javax.inject.Inject
import app.logging.LogManager
import io.reactivex.Observable
import resources.Strings
import app.state.ViewState2
import androidx.viewbinding.ViewBinding

class ZalvoTroViewActivity : ZalvoTroBaseActivity() {

    companion object {
        /**
         * Launches for a result under the caller's request code. The extra keys URL_LINK and TITLE
         * must match the ones that setupToolbar and setupWebView read.
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            urlLink: String,
            title: String,
        ) {
            val intent = Intent(activity, ZalvoTroViewActivity::class.java).apply {
                putExtra("URL_LINK", urlLink)
                putExtra("TITLE", title)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @Inject
    lateinit var viewModel: InAppDataViewModel

    /**
     * This request code ties a file-chooser result in onActivityResult back to the callback stored
     * in fileCallback.
     */
    private val requestCode = 1001
    /**
     * Holds the WebView's pending file callback between onShowFileChooser and onActivityResult; it
     * is null when no chooser is waiting.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private var toolbarTitle: String = ""

    /**
     * The cast holds only because createBinding always inflates a WebPageBinding.
     */
    private val screenBinding get() = binding as WebPageBinding

    override fun createBinding(): ViewBinding {
        return WebPageBinding.inflate(layoutInflater)
    }

    override fun intents(): Observable<WebViewIntent> {
        // A single intent, emitted once, is enough to make the view model produce the state that
        // carries the token.
        return Observable.just(WebViewIntent)
    }

    override fun createViewModel(): InAppDataViewModel {
        return viewModel
    }

    /**
     * Loading does nothing here, so only page events and errors show or hide the loading layout.
     * An error hides it and shows the supplied message, or the generic error string when the
     * message is null.
     */
    fun renderState(viewState: WebViewState) {
        viewState.consume {
            onLoading {
            }
            onSuccess {
                // The page is configured and loaded only here, so nothing loads until the view
                // model reports success.
                setupWebView(it.userAuthToken)
            }
            onError { data ->
                screenBinding.loadingLayout.hideRoot()
                this@ZalvoTroViewActivity.showToast(data ?: getString(Strings.global_error))
            }
        }
    }

    override fun render(viewState: ViewState2) = renderState(viewState as WebViewState)

    private fun setupToolbar() {
        // A missing title extra becomes an empty title rather than a failure.
        toolbarTitle = intent.getStringExtra("TITLE") ?: ""
        screenBinding.toolbar.titleTv.text = toolbarTitle
        screenBinding.toolbar.titleTv.visible()

        screenBinding.toolbar.backButton.setOnClickListener { onBackPressed() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(userAuthToken: String) {
        val url = intent.getStringExtra("URL_LINK")
        val webSettings = screenBinding.webView.settings
        // The injected chat scripts and the bridge need JavaScript and DOM storage. Mixed content
        // is never allowed, so an HTTPS page cannot pull in plain HTTP resources.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.loadsImagesAutomatically = true
        screenBinding.webView.webViewClient = WebClient()

        screenBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // Any earlier callback still waiting is answered with null first, because the
                // WebView expects each callback to receive exactly one value before it offers
                // another chooser.
                fileCallback?.onReceiveValue(null)
                fileCallback = filePathCallback

                val intent = when {
                    // From Android 13 the system photo picker is used, which offers images only.
                    // Older versions use the page's chooser intent, widened to all types but
                    // listing PDF and images as the accepted MIME types.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        Intent(MediaStore.ACTION_PICK_IMAGES)
                    }

                    else -> {
                        fileChooserParams.createIntent().apply {
                            type = "*/*"
                            putExtra(
                                Intent.EXTRA_MIME_TYPES,
                                arrayOf("application/pdf", "image/*")
                            )
                        }
                    }
                }

                // Returning true tells the WebView that onActivityResult will answer the callback
                // later. If no activity can handle the intent, the stored callback is dropped and
                // false leaves the WebView to cancel the request itself.
                return try {
                    startActivityForResult(intent, requestCode)
                    true
                } catch (e: Exception) {
                    fileCallback = null
                    Toast.makeText(this@ZalvoTroViewActivity, "Cannot open file chooser", Toast.LENGTH_SHORT).show()
                    false
                }
            }
        }

        // The name "Android" is the window.Android object that the close-observer script looks
        // for.
        screenBinding.webView.addJavascriptInterface(JsBridge(this), "Android")

        val deviceId =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // A null or blank URL finishes the screen with a toast instead of loading anything.
        if (url != null && url.isNotBlank()) {
            val locale = Locale.getDefault()
            // Only Arabic, Hebrew and Persian locales map to "ar"; any other language, for example
            // "fr", sends "en".
            val language = if (locale.language in listOf("ar", "he", "fa")) "ar" else "en"
            // The authorization and language header names are sent lowercased, as "authorization"
            // and "accept-language"; the other header names keep their casing.
            val headers = mapOf(
                "Authorization".lowercase() to "Bearer $userAuthToken",
                "Accept-Language".lowercase() to language,
                "Build-Number" to "1052",
                "Device-ID" to deviceId,
                "Device-OS" to "android",
                "OS-Version" to Build.VERSION.SDK_INT.toString()
            )
            screenBinding.webView.loadUrl(url, headers)
        } else {
            Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private inner class WebClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The loading layout is shown at the start of every navigation and hidden again in
            // onPageFinished.
            screenBinding.loadingLayout.showRoot()
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            // Errors are only logged and shown as a toast; the screen stays open.
            LogManager.logWarning(
                "WebView Error: $errorCode - $description - $failingUrl"
            )

            Toast.makeText(
                applicationContext,
                "WebView error: $description",
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            screenBinding.loadingLayout.hideRoot()

            // Opens the chat widget once its floating icon is on the page
            val jsClickZohoIcon = """
                (function waitForIcon() {
                    var icon = document.querySelector('.zsiq_floatmain');
                    if (icon) {
                        icon.click();
                    } else {
                        setTimeout(waitForIcon, 500);
                    }
                })();
                """.trimIndent()

            // Closes the screen through the "Android" bridge when the chat widget is collapsed
            val observeChatCloseScript = """
                function observeZsiqFloatClassChange() {
                    var el = document.getElementById("zsiq_float");
                    if (!el) return;

                    var observer = new MutationObserver(function(mutationsList) {
                        for (var mutation of mutationsList) {
                            if (mutation.type === "attributes" && mutation.attributeName === "class") {
                                var currentClass = el.getAttribute("class");
                                if (currentClass && !currentClass.includes("zsiq-toggle")) {
                                    if (window.Android && Android.closeWebView) {
                                        Android.closeWebView();
                                    }
                                }
                            }
                        }
                    });

                    observer.observe(el, { attributes: true, attributeFilter: ["class"] });
                }

                function waitForZsiqFloatAndObserve() {
                    var el = document.getElementById("zsiq_float");
                    if (el) {
                        observeZsiqFloatClassChange();
                    } else {
                        var tempObserver = new MutationObserver(function(mutations, obs) {
                            var el = document.getElementById("zsiq_float");
                            if (el) {
                                obs.disconnect();
                                observeZsiqFloatClassChange();
                            }
                        });

                        tempObserver.observe(document.body, { childList: true, subtree: true });
                    }
                }

                waitForZsiqFloatAndObserve();
                """.trimIndent()

            // The observer script is posted after 100 ms and the icon click after 2000 ms, so the
            // close observer is in place well before the click. Both run again after every page
            // finish, and nothing runs if view is null.
            Handler(Looper.getMainLooper()).postDelayed({
                view?.evaluateJavascript(jsClickZohoIcon, null)
            }, 2000)

            Handler(Looper.getMainLooper()).postDelayed({
                view?.evaluateJavascript(observeChatCloseScript, null)
            }, 100)
        }
    }

    @Suppress("UNUSED")
    private class JsBridge(private val activity: ZalvoTroViewActivity) {
        /**
         * WebView calls bridge methods on a background thread, so finish is posted to the UI
         * thread.
         */
        @JavascriptInterface
        fun closeWebView() {
            activity.runOnUiThread {
                activity.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the file-chooser request code are handled. A cancelled pick or missing
        // data passes null, which the WebView treats as a cancellation. The field is then cleared
        // so the next chooser starts fresh.
        if (requestCode == this@ZalvoTroViewActivity.requestCode) {
            val result = if (resultCode == RESULT_OK && data != null) {
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            } else {
                null
            }
            fileCallback?.onReceiveValue(result)
            fileCallback = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the content lay out inside the status and navigation bars instead of drawing
        // behind them.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setupToolbar()
    }
}
