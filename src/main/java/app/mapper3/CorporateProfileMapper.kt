/*
 * Converts a corporate employee profile between CorporateProfileItem and CorporateProfileCache.
 * Plain fields are copied, while gender, corporate and home address go through sub-mappers from
 * ServiceLocator, and mapFromItem exposes only the cache direction.
 */
package app.mapper3

import app.model2.CorporateProfileItem
import app.model2.SelectableItem
import io.galvito.cache.models.CorporateProfileCache

class CorporateProfileMapper : ItemMapper<SelectableItem, Any> {

    /**
     * Named arguments tie each value to its parameter whatever the constructor order. Gender and
     * home address are mapped only when non-null, while corporate is required and always passes
     * through corporateMapper.
     */
    fun toCache(model: CorporateProfileItem) : CorporateProfileCache {
        return ServiceLocator.instance.run {
            return CorporateProfileCache(
                    id = model.id,
                    gender = model.gender?.let { genderMapper().toCache(it) },
                    corporate =corporateMapper().mapFromItem(model.corporate),
                    employeeName = model.employeeName,
                    employeeId = model.employeeId,
                    homeAddress = model.homeAddress?.let { addressMapper().toRemote(it) },
                    email = model.email,
                    isRegistrationCompleted = model.isRegistrationCompleted,
                    isPrivateFleetEnabled = model.isPrivateFleetEnabled
            )
        }
    }

    fun toDomain(model: CorporateProfileCache) : CorporateProfileItem {
        return ServiceLocator.instance.run {
            return CorporateProfileItem(
                    id = model.id,
                    gender = model.gender?.let { genderMapper().toDomain(it) },
                    corporate = corporateMapper().toDomain(model.corporate),
                    employeeName = model.employeeName,
                    employeeId = model.employeeId,
                    homeAddress = model.homeAddress?.let { addressMapper().toDomain(it) },
                    email = model.email,
                    isRegistrationCompleted = model.isRegistrationCompleted,
                    isPrivateFleetEnabled = model.isPrivateFleetEnabled
            )
        }
    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toCache(item as CorporateProfileItem)
    }
}
