/*
 * Reads a deep link from a notification payload, given as a string map or a Bundle. The
 * "navigation" entry is parsed as JSON into RawNavigationData by a lazily built Moshi instance.
 * Both getters read that one parsed result, so data must be set by a secondary constructor before
 * either getter runs.
 */
package io.galvito.customer.common.deeplink.source

import android.os.Bundle

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.galvito.customer.common.deeplink.adapters.NavigationResourceNameJsonAdapter
import io.galvito.customer.common.deeplink.adapters.SimpleJsonAdapter
import io.galvito.customer.common.deeplink.model.RawNavigationData
import io.galvito.customer.common.deeplink.model.ResourceName

class NotificationPayloadSource() : DeepLinkSource {

  private val moshi by lazy {
    Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .add(NavigationResourceNameJsonAdapter())
      .add(SimpleJsonAdapter())
      .build()
  }

  private val rawNavigationDataSerializer by lazy { moshi.adapter(RawNavigationData::class.java) }

  lateinit var data: Map<String, String>

  constructor(data: Map<String, String>) : this() {
    this.data = data
  }

  constructor(bundle: Bundle) : this() {
    data = getDataAsMapFromBundle(bundle)
  }

  private val navigationData by lazy {
    // A missing "navigation" key turns into the text "null" here, not an empty string.
    rawNavigationDataSerializer.fromJson(data["navigation"].toString())
  }

  private fun getDataAsMapFromBundle(extras: Bundle): Map<String, String> {
    // Bundle.getString gives null for non-String values, so only keys holding non-empty strings
    // are kept.
    return extras.keySet()
      .filter { !extras.getString(it).isNullOrEmpty() }
      .associateWith { extras.getString(it) ?: "" }
  }

  override fun getDeepLinkData(): Map<String, String>? {
    return navigationData?.resourceData
  }

  override fun getResourceName(): ResourceName {
    return navigationData?.resourceName ?: ResourceName.UNKNOWN
  }
}
