/*
 * Packs a notification's data map and resource name into one JSON string under the "navigation"
 * key. It uses a Moshi instance whose custom adapters are registered before the reflective Kotlin
 * factory.
 */
package app.ext

import notification.NotificationHandler
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.galvito.customer.common.deeplink.adapters.NavigationResourceNameJsonAdapter
import io.galvito.customer.common.deeplink.adapters.SimpleJsonAdapter
import io.galvito.customer.common.deeplink.model.RawNavigationData
import io.galvito.customer.common.deeplink.model.ResourceName

fun NotificationHandler.toNavigationParams(
    data: MutableMap<String, String>?,
    resourceName: ResourceName
): HashMap<String, String> {
    // Moshi checks adapters in the order they are added, so the custom adapters take priority over
    // KotlinJsonAdapterFactory for the types they handle.
    val moshi = Moshi.Builder()
        .add(NavigationResourceNameJsonAdapter())
        .add(SimpleJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    val adapter: JsonAdapter<RawNavigationData> = moshi.adapter(RawNavigationData::class.java)
    return hashMapOf(
        "navigation" to adapter.toJson(RawNavigationData(resourceName, data))
    )
}
