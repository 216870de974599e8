package app.mapper4

import app.model2.CorporateProfileItem
import app.ui.model.CorporateProfile
import app.ui.model.UiModel

class PaymentMapper: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        // Throws ClassCastException if the UiModel is not a CorporateProfile.
        return toDomain(model as CorporateProfile)
    }

    fun toDomain(model: CorporateProfile): CorporateProfileItem {
        val genderMapper = ServiceLocator.apiMapper.genderMapper
        val orderMapper = ServiceLocator.apiMapper.orderMapper2
        val addressMapper = ServiceLocator.apiMapper.addressMapper

        return CorporateProfileItem(
            id = model.id,
            gender = model.gender?.let {
                genderMapper.toDomain(it)
            },
            corporate = orderMapper.toDomain(model.corporate),
            employeeName = model.employeeName,
            employeeId = model.employeeId,
            homeAddress = model.homeAddress?.let {
                addressMapper.toDomain(it)
            },
            email = model.email,
            isRegistrationCompleted = model.isRegistrationCompleted,
            isPrivateFleetEnabled = model.isPrivateFleetEnabled
        )
    }

    fun toModel(model: CorporateProfileItem): CorporateProfile {
        val genderMapper = ServiceLocator.apiMapper.genderMapper
        val orderMapper = ServiceLocator.apiMapper.orderMapper2
        val addressMapper = ServiceLocator.apiMapper.addressMapper

        return CorporateProfile(
            id = model.id,
            gender = model.gender?.let {
                // The reverse direction calls genderMapper.toApi, not a toModel method.
                genderMapper.toApi(it)
            },
            corporate = orderMapper.toModel(model.corporate),
            employeeName = model.employeeName,
            employeeId = model.employeeId,
            homeAddress = model.homeAddress?.let {
                addressMapper.toModel(it)
            },
            email = model.email,
            isRegistrationCompleted = model.isRegistrationCompleted,
            isPrivateFleetEnabled = model.isPrivateFleetEnabled
        )
    }
}
