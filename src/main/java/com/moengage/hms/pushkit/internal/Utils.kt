/*
 * Checks the device and HMS Core before Push Kit work. The availability check accepts both SUCCESS
 * and SERVICE_VERSION_UPDATE_REQUIRED, so an outdated HMS Core still allows token fetching.
 */
package com.moengage.hms.pushkit.internal

import android.content.Context
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.moengage.core.LogLevel
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.MoEUtils

private const val TAG = MODULE_TAG + "Utils"

internal fun isHuaweiMobileServicesAvailable(context: Context): Boolean {
    // If the availability call throws, the code stays -1, which matches neither accepted result,
    // so the method returns false.
    var responseCode = -1
    try {
        responseCode = HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context)
    } catch (e: Exception) {
        Logger.print(LogLevel.ERROR, e) { "$TAG isHuaweiMobileServicesAvailable() : " }
    }
    Logger.print { "$TAG isHuaweiMobileServicesAvailable() : Response Code: $responseCode" }
    return responseCode == ConnectionResult.SUCCESS || responseCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
}

internal fun isHuaweiDevice(): Boolean {
    // The comparison is exact and case-sensitive, so any other spelling of the manufacturer
    // returns false.
    return MoEUtils.deviceManufacturer() == "HUAWEI"
}
