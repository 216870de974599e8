/*
 * Loads the legal config for the user's city and stores its withdrawal-days value on ConsentApi,
 * where MaxAgeSupplier reads it.
 */
package app.privacy

import app.city.CityRepository
import app.model2.MiroNoConfigItem
import app.remote2.RemoteApi
import io.galvito.usecases.miroNo.NoCityIdException
import io.galvito.usecases.miroNo.NoLegalConfigException
import privacy.consent.ConsentApi

class LegalConfigUseCase(
    private val userinfoRepo: RemoteApi,
    private val cityRepo: CityRepository,
    private val miroNoRepo: ConsentApi
) {

    suspend fun getLegalConfig(): MiroNoConfigItem {
        val userInfo = userinfoRepo.getUserInfo()
        // Missing user info, a missing city, or a null id all end in NoCityIdException.
        val cityId = userInfo?.city?.id ?: throw NoCityIdException("City Id cannot be null")
        val cityConfig = cityRepo.getCachedCityConfigurations(cityId)
        val legalConfig = cityConfig?.miroNoConfigItem
            ?: throw NoLegalConfigException("Legal config cannot be null")
        // Every successful call writes this value before returning it.
        miroNoRepo.withdrawalConsentDays = legalConfig.withdrawConsentDays
        return legalConfig
    }
}
