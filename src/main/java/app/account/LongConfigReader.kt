/*
 * Reads the OtpResendTimerSecondsFlag value as a Long from the remote config repository, building
 * a new flag object on each call.
 */
package app.account

import app.model.config.OtpResendTimerSecondsFlag
import app.remoteconfig.RemoteConfigRepository

class LongConfigReader(private val firebaseRemoteConfigRepo: RemoteConfigRepository) {
    fun getLongConfig(): Long {
        return firebaseRemoteConfigRepo.getLong(OtpResendTimerSecondsFlag())
    }
}
