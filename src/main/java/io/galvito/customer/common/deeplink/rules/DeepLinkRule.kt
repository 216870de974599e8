/*
 * Subclasses match a resource name, build the target Intent and say whether login is needed; the
 * helper copies declared link keys into extras.
 */
package io.galvito.customer.common.deeplink.rules

import android.content.Context
import android.content.Intent
import app.base.BaseActivity
import io.galvito.customer.common.deeplink.model.ResourceName

abstract class DeepLinkRule {

    abstract fun isMatched(resourceName: ResourceName, appContext: Context): Boolean

    abstract fun getIntent(context: Context, data: Map<String, String>?): Intent

    abstract fun isLoginRequired(): Boolean

    open fun getQueryKeys(): Set<String>? = null

    fun buildIntentWithQueryParameters(context: Context, data: Map<String, String>?, newActivityClass: Class<out BaseActivity>): Intent {
        val intent = Intent(context, newActivityClass)
        if (!data.isNullOrEmpty()) {
            // Copies only declared keys: keys {booking_id} with data {booking_id=42, x=y} gives
            // one extra, and a declared key missing from data is put as null.
            getQueryKeys()?.forEach { intent.putExtra(it, data[it]) }
        }
        return intent
    }
}
