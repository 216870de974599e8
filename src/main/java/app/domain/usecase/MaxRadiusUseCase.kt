/*
 * Returns the long value of MarketplaceSearchResultsPaginationLimitFlag as an Int; toInt keeps
 * only the low 32 bits, so larger values wrap.
 */
package app.domain.usecase

import app.model.config.MarketplaceSearchResultsPaginationLimitFlag
import app.remoteconfig.RemoteConfigRepository

class MaxRadiusUseCase(private val remoteConfigRepo: RemoteConfigRepository) {
    private val config = lazy { MarketplaceSearchResultsPaginationLimitFlag() }

    fun getMaxRadius(): Int = remoteConfigRepo.getLong(config.value).toInt()
}
