/*
 * Maps a deep-link Uri to a ResourceName taken from its path, falling back to its host. Non-empty
 * query parameters become the link data.
 */
package io.galvito.customer.common.deeplink.source

import android.net.Uri

import io.galvito.customer.common.deeplink.model.ResourceName

class URiSource(private val deepLinkUri: Uri) : DeepLinkSource {

  override fun getResourceName(): ResourceName {
    return try {
      deepLinkUri.path?.let {
        if (deepLinkUri.path.toString().contains("/"))
          // Only one leading slash is removed, so "/orders" gives ORDERS while "/a/b" gives "A/B",
          // which makes valueOf throw and yields UNKNOWN.
          ResourceName.valueOf(deepLinkUri.path?.removePrefix("/").orEmpty().uppercase())
        else ResourceName.valueOf(deepLinkUri.host.orEmpty().uppercase())
      }
        ?: ResourceName.valueOf(deepLinkUri.host.orEmpty().uppercase())
    } catch (e: IllegalArgumentException) {
      ResourceName.UNKNOWN
    }
  }

  override fun getDeepLinkData(): Map<String, String>? {
    // Returns null when the Uri has no query parameters, and drops parameters whose value is
    // empty.
    return deepLinkUri.queryParameterNames
      ?.takeIf { it.isNotEmpty() }
      ?.filter { deepLinkUri.getQueryParameter(it).orEmpty().isNotEmpty() }
      ?.associateWith { deepLinkUri.getQueryParameter(it).orEmpty() }
  }
}
