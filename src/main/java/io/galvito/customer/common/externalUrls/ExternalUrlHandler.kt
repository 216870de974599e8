package io.galvito.customer.common.externalUrls

import resources.Strings
import app.web.links.UrlLink

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference

/**
 * Simpler way to opening custom tabs with Chrome without the pain of dealing with [CustomTabsIntent] and [CustomTabsClient].
 */
class ExternalUrlHandler<T>(
  private val context: WeakReference<T>,
  private val urlList: List<UrlLink>? = null,
  private var builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder(),
  private var customTabsIntent: CustomTabsIntent = builder.build(),
  lifecycle: Lifecycle? = context.get()?.lifecycle
) : CustomTabsServiceConnection(), DefaultLifecycleObserver where T : Context, T : LifecycleOwner {
  init {
    // The observer is added so that destroying the lifecycle unbinds the service connection.
    lifecycle?.addObserver(this)
    // Binds only to Chrome's custom tabs service; the callback fires once the connection is made.
    context.get()?.let { context ->
      CustomTabsClient.bindCustomTabsService(context, CHROME_PACKAGE, this)
    }
  }

  private fun unbindFromService() {
    context.get()?.unbindService(this)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    unbindFromService()
  }

  /**
   * This method is part of [CustomTabsServiceConnection].
   * Here we will [CustomTabsClient.warmup] the custom tabs service and also create some session and pass in each url that we might want to load so it is prefetched, and ready to go.
   */
  override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
    // Prefetching is tried only if warmup succeeds; each url gets its own new session.
    val prewarmedSuccessfully = client.warmup(0)
    if (prewarmedSuccessfully) {
      urlList?.forEach { url ->
        client.newSession(null)?.mayLaunchUrl(url.getUri(), null, null)
      }
    }
  }

  override fun onServiceDisconnected(name: ComponentName?) {}

  /**
   * Call this function and pass the url that you'd like to be opened in a custom chrome tabs.
   */
  fun openExternalUrl(externalUrl: UrlLink) {
    context.get()?.let { context ->
      try {
        // Uses the intent last built from the builder, including any toolbar color set.
        customTabsIntent.launchUrl(context, externalUrl.getUri())
      } catch (e: ActivityNotFoundException) {
        // With no activity able to open the link, the user sees a short apology toast instead.
        Toast.makeText(
          context,
          context.getString(Strings.something_went_wrong_apology_try_again_later),
          Toast.LENGTH_SHORT
        ).show()
      }
    }
  }

  /**
   * Call this function and pass the color resource that might be used by the custom tabs.
   */
  fun withToolbarColor(color: Int): ExternalUrlHandler<T> {
    // The builder is changed only while the context is still alive; the handler is returned for
    // chaining.
    context.get()?.let { context ->
      builder.setToolbarColor(ContextCompat.getColor(context, color))
      customTabsIntent = builder.build()
    }
    return this
  }

  companion object {
    private const val CHROME_PACKAGE = "com.android.chrome"
  }
}
