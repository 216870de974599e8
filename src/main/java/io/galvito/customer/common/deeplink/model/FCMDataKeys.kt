/*
 * Groups the constant string keys for the type and navigation entries of message data.
 */
package io.galvito.customer.common.deeplink.model

class FCMDataKeys {
    companion object {
        const val FCM_DATA_TYPE = "type"
        const val FCM_DATA_NAVIGATION_KEY = "navigation"
        const val MO_ENGAGE_NAVIGATION_KEY = "gcm_webUrl"
    }
}
