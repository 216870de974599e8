/*
 * Backs the repository with core SDK helper calls tied to one context and SDK instance. Token and
 * enabled state are read again on each access rather than cached.
 */
package com.moengage.hms.pushkit.internal.repository

import android.content.Context
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.SdkInstance

internal class LocalRepositoryImpl(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : LocalRepository {

    override val pushToken: String?
        get() = CoreInternalHelper.getPushTokens(context, sdkInstance).oemToken

    override val isSdkEnabled: Boolean
        get() = CoreInternalHelper.getSdkStatus(context, sdkInstance).isEnabled

    override fun storePushService(serviceName: String) {
        CoreInternalHelper.storePushService(context, sdkInstance, serviceName)
    }

    override fun storePushToken(token: String) {
        // Saves the token under the fixed key mi_push_token.
        CoreInternalHelper.storePushToken(context, sdkInstance, "mi_push_token", token)
    }
}
