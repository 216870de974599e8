/*
 * Supplies a deep link's target resource name and optional string parameters.
 */
package io.galvito.customer.common.deeplink.source

import io.galvito.customer.common.deeplink.model.ResourceName

interface DeepLinkSource {
    fun getResourceName(): ResourceName
    fun getDeepLinkData(): Map<String, String>?
}
