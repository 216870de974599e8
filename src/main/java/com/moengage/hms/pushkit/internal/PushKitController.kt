/*
 * Checks one SDK instance's Push Kit token, saves it and asks core to register it. The token goes
 * through only if the instance's repository reports the SDK as enabled, the token is not blank and
 * the manufacturer is exactly "HUAWEI".
 */
package com.moengage.hms.pushkit.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.PushTokenType
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.MoEUtils

internal class PushKitController(private val sdkInstance: SdkInstance) {
    private val tag = MODULE_TAG + "PushKitController"
    private val any = Any()

    fun processPushToken(context: Context, token: String) {
        val pushKitRepository = PushKitInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        if (!pushKitRepository.isSdkEnabled()) return

        if (token.isNullOrBlank()) return

        if ("HUAWEI" != MoEUtils.deviceManufacturer()) {
            sdkInstance.logger.log(
                LogLevel.WARN
            ) { "$tag processPushToken() : Not a Huawei device, rejecting." }
            return
        }
        // The lock belongs to this controller, so concurrent calls for one instance cannot both
        // read the old token and both store and register the new one.
        synchronized(any) {
            if (token.isNullOrBlank()) return
            sdkInstance.logger.log { "$tag processPushToken() : Token: $token" }
            val repository = PushKitInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val previousToken = repository.getPushToken()
            // Example: saved "abc" and incoming "abc" give false, so nothing is written. Incoming
            // "xyz" is stored, HMS_PUSH is recorded as the service, and core registers it as an
            // OEM token.
            val requiredTokenUpdate = token != previousToken
            sdkInstance.logger.log {
                "$tag processPushToken() : Token Update Required: $requiredTokenUpdate \n Current Token: $token \n Saved Token: $previousToken"
            }
            if (requiredTokenUpdate) {
                repository.storePushToken(token)
                repository.storePushService("HMS_PUSH")
                CoreInternalHelper.registerPushToken(context, sdkInstance, PushTokenType.OEM_TOKEN)
            }
        }
    }
}
