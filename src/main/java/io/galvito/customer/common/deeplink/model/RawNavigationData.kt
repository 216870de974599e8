/*
 * Moshi model for a JSON resource_name plus an optional string-to-string resource_data map.
 */
package io.galvito.customer.common.deeplink.model

import com.squareup.moshi.Json

class RawNavigationData(
    @Json(name = "resource_name") val resourceName: ResourceName,
    @Json(name = "resource_data") val resourceData: Map<String, String>?,
)
