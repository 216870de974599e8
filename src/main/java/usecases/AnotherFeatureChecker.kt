/*
 * Reports whether remote config enables the missed-booking rescheduling flag.
 */
package usecases

import app.model.config.MissedBookingReschedulingFlag
import app.remoteconfig.RemoteConfigRepository

class AnotherFeatureChecker(
    private val remoteConfigRepo: RemoteConfigRepository,
) {

    /**
     * Created on the first isEnabled call and reused after that.
     */
    private val config by lazy { MissedBookingReschedulingFlag() }

    fun isEnabled(): Boolean = remoteConfigRepo.isEnabled(config)
}
